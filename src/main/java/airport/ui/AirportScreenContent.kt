/*
 * Lays out the airport detail screen: a top bar with the airport title and a back button, then
 * either a waiting message or a scrollable body. The body holds the airport summary, a card of
 * four action rows and a weather card. Every tap is passed out through the callbacks given by the
 * caller; this code keeps no state of its own. The only values it writes are the header height in
 * the caller's MutableIntState and, through SettingUpdater on the supplied coroutine scope, the
 * chosen weather setting.
 */
package airport.ui

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.api.models.AirportPayload
import com.dorvenia.planefinder.data.settings.AirportSettings
import com.dorvenia.planefinder.data.settings.SettingChoice
import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import airport.AirportViewModel
import app.ui2.ListDivider
import airport.DisplayText
import app.ui2.TitledText
import androidx.compose.material3.Card
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import airport.ui.AirportSummary
import airport.ui.ActionButton
import com.dorvenia.planefinder.data.settings.AirportDirection
import purchase.TimelineAction
import app.theme.ExtendedColorSchemeAccess

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AirportScreenContent(
    isRefreshing: Boolean,
    isFetching: Boolean,
    scrollState: ScrollState,
    airportData: AirportPayload,
    onBack: () -> Unit,
    headerHeight: MutableIntState,
    useWeatherIcon: Boolean,
    coroutineScope: CoroutineScope,
    settings: SettingsDataStoreManager,
    onMetricBannerShow: (TimelineAction) -> Unit,
    onBoardClick: (String, AirportDirection, AirportPayload) -> Unit,
    onPerformanceClick: (String, AirportPayload?) -> Unit,
    onDaylightChange: (AirportPayload) -> Unit,
    uiState: State<AirportViewModel.Units?>,
    airportSettings: State<AirportSettings>,
) {
    // The outer column stacks the bar above the body, so the bar stays in place while the body
    // scrolls beneath it.
    Column(modifier = Modifier.fillMaxSize()) {
        // The bar's colour signals a refresh. It uses the extended header background while
        // isRefreshing is true and the theme surface colour otherwise.
        val indicatorColor = if (isRefreshing) {
            ExtendedColorSchemeAccess.currentExtendedColorScheme().headerBackground
        } else {
            MaterialTheme.colorScheme.surface
        }

        // The bar scrolls with its own remembered state, separate from the scrollState that the
        // caller passes for the body.
        TopAppBar(
            title = { AirportTitle(airportData, isRefreshing) },
            modifier = Modifier.verticalScroll(rememberScrollState()),
            navigationIcon = {
                IconButton(onClick = onBack) {
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                }
            },
            colors = TopAppBarDefaults.topAppBarColors(containerColor = indicatorColor),
        )
        // While isFetching is true, the placeholder replaces the summary, the actions and the
        // weather card entirely, so none of their callbacks can be triggered.
        if (isFetching) {
            TitledText(
                stringResource(R.string.fetching_airport_data),
                stringResource(R.string.please_wait),
            )
        } else {
            // The caller's scrollState drives this column, so the caller can read or set the
            // body's scroll position.
            Column(modifier = Modifier.verticalScroll(scrollState).fillMaxSize()) {
                // Header height is tracked for the surrounding screen
                AirportSummary(
                    airportData,
                    Modifier.onSizeChanged { headerHeight.intValue = it.height }
                )
                // Heading for the card of action rows below.
                DisplayText(
                    text = stringResource(R.string.general_info),
                    modifier = Modifier.padding(top = 8.dp),
                )
                // The horizontal padding insets the card from the screen edges. Top padding on the
                // first row and bottom padding on the last give the card's contents vertical
                // inset.
                Card(
                    modifier = Modifier.padding(horizontal = 16.dp)
                ) {
                    ActionButton(
                        title = stringResource(R.string.departures_board),
                        icon = R.drawable.ic_airport_departures,
                        modifier = Modifier.padding(top = 8.dp),
                    ) {
                        // A wrapper built from onBoardClick and airportData is created and called
                        // at once on each tap. The arrivals row below does the same with its own
                        // wrapper.
                        DeparturesClickAction(onBoardClick, airportData)()
                    }
                    // Dividers sit only between rows, so three dividers separate the four rows.
                    ListDivider()
                    ActionButton(
                        title = stringResource(R.string.arrivals_board),
                        icon = R.drawable.ic_airport_arrivals,
                    ) {
                        ArrivalsClickAction(onBoardClick, airportData)()
                    }
                    ListDivider()
                    ActionButton(
                        title = stringResource(R.string.performance),
                        icon = R.drawable.ic_airport_performance,
                    ) {
                        // The performance row routes through onPerformanceClick with the current
                        // airportData, again via a wrapper created and called on each tap.
                        AirportSelectionAction(onPerformanceClick, airportData)()
                    }
                    ListDivider()
                    // The daylight row is enabled only while useWeatherIcon is false.
                    ActionButton(
                        title = stringResource(R.string.daylight_times),
                        icon = R.drawable.ic_airport_daylight,
                        modifier = Modifier.padding(bottom = 8.dp),
                        enabled = !useWeatherIcon
                    ) {
                        if (useWeatherIcon) {
                            onDaylightChange(airportData)
                        } else {
                            onMetricBannerShow(TimelineAction.AirportDaylight)
                        }
                    }
                }
                // Missing units fall back to a default Units(), and weatherType is read from
                // airportSettings on each recomposition. A new weather choice is saved by
                // launching SettingUpdater on coroutineScope, so the write runs outside
                // composition. Opening an item shows the banner for the AirportDaylight action.
                WeatherCard(
                    airportData,
                    useMetric = useWeatherIcon,
                    modifier = Modifier.padding(top = 16.dp).navigationBarsPadding(),
                    units = uiState.value ?: AirportViewModel.Units(),
                    weatherType = airportSettings.value.weather,
                    onWeatherTypeChanged = { setting: SettingChoice ->
                        coroutineScope.launch(block = SettingUpdater(settings, setting))
                    },
                    onOpenItem = { onMetricBannerShow(TimelineAction.AirportDaylight) },
                )
            }
        }
    }
}
