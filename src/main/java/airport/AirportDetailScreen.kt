/*
 * Shows an airport's detail bottom sheet, driven by LiveData from AirportViewModel.
 * AirportDetailScreen turns the fetch result into a payload and an overview-only flag. It passes
 * both to AirportDetailContent, which puts a collapsed preview and an expanded detail view into
 * MarkerSheetScaffold. obtainAirportViewModel supplies the default view model when the caller
 * passes none.
 */
package airport

import android.app.Application
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import com.dorvenia.planefinder.api.models.AirportPayload
import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import components.MarkerSheetScaffold
import app.ui2.trackScreenView
import airport.ui.AirportDetail
import app.map2.MarkerSheetViewModel
import com.dorvenia.planefinder.data.settings.AirportDirection
import hk.FetchResult
import airport.ui.code
import com.google.android.material.bottomsheet.BottomSheetBehavior
import purchase.TimelineAction

@Composable
fun AirportDetailScreen(
    sheetVisible: Boolean,
    viewModel: AirportViewModel = obtainAirportViewModel(),
    onNavigateToAirportBoard: (String, AirportDirection, AirportPayload) -> Unit,
    onNavigateToAirportPerformance: (String, AirportPayload?) -> Unit,
    onNavigateToAirportDaylight: (AirportPayload) -> Unit,
    onNavigateToPurchase: (TimelineAction) -> Unit,
    onAirportClick: (AirportPayload) -> Unit = {},
) {
    val payloadResult by viewModel.payload.observeAsState()
    val payloadSource by viewModel.payloadSource.observeAsState()
    // Every state other than Success counts as overview-only, including the null seen before the
    // LiveData first emits.
    val isOverviewOnly = payloadResult !is FetchResult.Success
    // When there is no successful result, a new empty payload is built and, if payloadSource is
    // non-null, passed through initialize, so the panels always receive a non-null payload.
    val payload = when (val result = payloadResult) {
        is FetchResult.Success -> result.data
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
        onAirportClick = onAirportClick,
    )
}

/**
 * The expanded detail gets a null payload while isOverviewOnly is true, and an empty airport code
 * when the overview has none. The sheet offset is passed on as alternateFlags and reads -1 until
 * the sheet view model emits an offset. onNavigatePop is remembered per view model, so its lambda
 * keeps the same identity across recompositions; it hides the sheet.
 */
@Composable
fun AirportDetailContent(
    sheetVisible: Boolean,
    payload: AirportPayload,
    isOverviewOnly: Boolean,
    onAirportBoard: (String, AirportDirection, AirportPayload) -> Unit,
    onAirportRouteAnalysis: (String, AirportPayload?) -> Unit,
    onAirportDaylight: (AirportPayload) -> Unit,
    onPurchase: (TimelineAction) -> Unit,
    viewModel: MarkerSheetViewModel = viewModel(),
    onAirportClick: (AirportPayload) -> Unit = {},
) {
    MarkerSheetScaffold(
        sheetVisible,
        null,
        null,
        collapsedContent = {
            // The loaded preview opens the airport's full-screen overview.
            Box(if (isOverviewOnly) Modifier else Modifier.clickable { onAirportClick(payload) }) { AirportInfoPanel(payload, isOverviewOnly) }
        },
        expandedContent = {
            val sheetOffset by viewModel.offset.observeAsState(-1f)
            trackScreenView("Airport Detail")
            AirportDetail(
                airportCode = payload.overview.code.orEmpty(),
                payload = payload.takeUnless { isOverviewOnly },
                alternateFlags = sheetOffset,
                onNavigateToAirportBoard = onAirportBoard,
                onNavigateToAirportPerformance = onAirportRouteAnalysis,
                onNavigateToAirportDaylight = onAirportDaylight,
                onNavigateToPurchase = onPurchase,
                onNavigatePop = remember(viewModel) { { viewModel.updateSheetState(BottomSheetBehavior.STATE_HIDDEN); Unit } },
            )
        },
    )
}

/**
 * The factory lambda runs only when the current ViewModelStoreOwner has no AirportViewModel yet;
 * later calls return the existing instance.
 */
@Composable
fun obtainAirportViewModel(): AirportViewModel {
    val context = LocalContext.current
    return viewModel {
        // Uses the application context because the view model can outlive the activity that
        // LocalContext supplies.
        AirportViewModel(SettingsDataStoreManager(context.applicationContext as Application))
    }
}
