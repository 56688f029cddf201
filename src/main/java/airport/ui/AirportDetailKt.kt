/*
 * Shows the detail screen for one airport, using the passed payload or else the value of a
 * successful fetch held by the view model. If neither is present on first composition, it looks
 * the airport up by code in the repository and passes it to the view model's observeHomeSetting,
 * and it renders nothing until an airport exists. Once an airport is known, it gathers auth state,
 * unit and data flows and scroll state, and hands them with the navigation callbacks to
 * AirportScreenContent inside a Surface whose corners follow alternateFlags.
 */
package airport.ui

import airport.AirportViewModel
import app.airport.AirportRepository
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewmodel.compose.viewModel
import com.dorvenia.planefinder.api.models.AirportPayload
import com.dorvenia.planefinder.data.settings.AirportDirection
import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import app.auth.SessionDataStoreManager
import app.ui2.collapsingSheetCorners
import com.dorvenia.planefinder.data.auth.AuthState
import app.auth.Feature
import kotlinx.coroutines.launch
import purchase.TimelineAction
import hk.FetchResult

@Composable
fun AirportDetail(
    airportCode: String,
    payload: AirportPayload?,
    isFavorite: Boolean = false,
    viewModel: AirportViewModel = viewModel(factory = AirportViewModel.viewModelFactory),
    mainViewModel: SessionDataStoreManager = SessionDataStoreManager.getInstance(
        LocalContext.current
    ),
    alternateFlags: Float = 1.0f,
    onNavigateToAirportBoard: (airportCode: String, direction: AirportDirection, payload: AirportPayload) -> Unit,
    onNavigateToAirportPerformance: (airportCode: String, payload: AirportPayload?) -> Unit,
    onNavigateToAirportDaylight: (airport: AirportPayload) -> Unit,
    onNavigateToPurchase: (action: TimelineAction) -> Unit,
    onNavigatePop: () -> Unit,
) {
    val coroutineScope = rememberCoroutineScope()
    val context = LocalContext.current
    val settings = SettingsDataStoreManager(context)
    // Starts from a default AuthState() until the session flow emits, so the feature check below
    // first runs against that default.
    val authState by mainViewModel.getAuthState().collectAsState(AuthState())
    val hasLockedInformationFieldsFeatureFlag =
        authState.hasFeature(Feature.LOCKED_INFORMATION_FIELDS)
    val detailFetch by viewModel.payload.asFlow().collectAsStateWithLifecycle(null)
    // Loading, failure and null results all give null here; only a SuccessResult yields its value.
    val detail = if (detailFetch is FetchResult.SuccessResult) (detailFetch as FetchResult.SuccessResult<AirportPayload>).value else null
    // A passed payload takes precedence over loaded detail.
    val airport = payload ?: detail

    // Look the airport up by its code when neither a payload nor loaded detail is available
    LaunchedEffect(Unit) {
        // Keyed on Unit, the effect runs once per entry into composition and sees the airport from
        // that first composition; later recompositions start no new lookup.
        if (airport == null) {
            // When the repository returns null or an entry without an airport, nothing is observed
            // and the screen stays empty.
            AirportRepository.findAirport(airportCode)?.airport?.let {
                launch {
                    viewModel.observeHomeSetting(it)
                }
            }
        }
    }

    if (airport == null) {
        // Nothing to show until the airport is known
    } else {
        // Survives recreation through rememberSaveable; starts at 0 and is passed as a mutable
        // state, so AirportScreenContent can move the threshold.
        val scrollableContent = rememberSaveable { mutableIntStateOf(0) }
        val scrollState = rememberScrollState()
        val scrollValue = remember {
            derivedStateOf {
                scrollState.value
            }
        }
        // For example, with the threshold at 0, a scroll value of 0 disables swipe-to-refresh and
        // a scroll value of 1 enables it.
        val enableSwipeDownToRefresh = scrollValue.value > scrollableContent.intValue
        // Both flows are passed on as State objects rather than values, so the content reads them
        // when it composes.
        val apiV2 = viewModel.units.collectAsState()
        val apiV3 = viewModel.dataFlow.collectAsState()

        val modifier =
            Modifier
                .collapsingSheetCorners(alternateFlags)
        Surface(modifier) {
            AirportScreenContent(enableSwipeDownToRefresh, isFavorite,
                scrollState,
                airport,
                onNavigatePop,
                scrollableContent,
                hasLockedInformationFieldsFeatureFlag,
                coroutineScope,
                settings,
                onNavigateToPurchase,
                onNavigateToAirportBoard,
                onNavigateToAirportPerformance,
                onNavigateToAirportDaylight,
                apiV2,
                apiV3
            )
        }
    }
}
