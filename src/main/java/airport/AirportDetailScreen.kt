package airport

import android.app.Application
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import com.dorvenia.planefinder.api.models.AirportPayload
import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import components.MarkerSheetScaffold
import components.TrackScreenView
import airport.ui.AirportDetail
import app.map2.MarkerSheetViewModel
import model.AirportInfo
import resource.Resource

@Composable
fun AirportDetailScreen(
    sheetVisible: Boolean,
    viewModel: AirportViewModel = obtainAirportViewModel(),
    onNavigateToAirportBoard: (Int?, AirportInfo, Pair<Double, Double>?) -> Unit,
    onNavigateToAirportPerformance: (Int, Int) -> Unit,
    onNavigateToAirportDaylight: (Int) -> Unit,
    onNavigateToPurchase: (Int) -> Unit,
) {
    val payloadResult by viewModel.payload.collectAsState()
    val payloadSource by viewModel.payloadSource.collectAsState()
    // Loading, error or any other non-Success state shows the overview-only layout.
    val isOverviewOnly = payloadResult !is Resource.Success
    // Until data arrives, an empty payload is built, and initialized with payloadSource when one
    // is set, so the sheet still has something to render. It is rebuilt on each recomposition.
    val payload = when (val result = payloadResult) {
        is Resource.Success -> result.data
        else -> AirportPayload.empty().apply { payloadSource?.let { initialize(it) } }
    }

    AirportDetailContent(
        sheetVisible = sheetVisible,
        payload = payload,
        isOverviewOnly = isOverviewOnly,
        onAirportBoard = onNavigateToAirportBoard,
        onAirportRouteAnalysis = onNavigateToAirportPerformance,
        onAirportDaylight = onNavigateToAirportDaylight,
        onPurchase = onNavigateToPurchase,
    )
}

@Composable
fun AirportDetailContent(
    sheetVisible: Boolean,
    payload: AirportPayload,
    isOverviewOnly: Boolean,
    onAirportBoard: (Int?, AirportInfo, Pair<Double, Double>?) -> Unit,
    onAirportRouteAnalysis: (Int, Int) -> Unit,
    onAirportDaylight: (Int) -> Unit,
    onPurchase: (Int) -> Unit,
    viewModel: MarkerSheetViewModel = viewModel(),
) {
    MarkerSheetScaffold(
        sheetVisible,
        null,
        null,
        collapsedContent = {
            AirportInfoPanel(payload, isOverviewOnly)
        },
        expandedContent = {
            val screenViewKey by viewModel.screenViewKey.collectAsState()
            val sheetOffset by viewModel.sheetOffset.collectAsState(-1f)
            TrackScreenView("Airport Detail", screenViewKey)
            AirportDetail(
                title = payload.overview.title(),
                payload = payload,
                expanded = isOverviewOnly,
                sheetState = sheetOffset,
                onAirportBoard = onAirportBoard,
                onAirportRouteAnalysis = onAirportRouteAnalysis,
                onAirportDaylight = onAirportDaylight,
                onPurchase = onPurchase,
                onDismissSheet = remember(viewModel) { { viewModel.dismiss() } },
            )
        },
    )
}

@Composable
fun obtainAirportViewModel(): AirportViewModel {
    val context = LocalContext.current
    // The factory runs only when the current ViewModelStoreOwner has no AirportViewModel yet.
    // Later calls return the existing instance.
    return viewModel {
        // The application context is passed so the view model does not keep the Activity alive.
        AirportViewModel(SettingsDataStoreManager(context.applicationContext as Application))
    }
}
