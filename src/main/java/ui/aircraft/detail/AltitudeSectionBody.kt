/*
 * Renders the body of a section for one aircraft: a live-data status line, a segment selector over
 * the DataTab entries, and then either speed and altitude charts or a weather data section. The
 * tab index and the chart choice are kept in remembered Compose state inside invoke, so they last
 * as long as this composable stays in the composition. The constructor values are only passed
 * through to the child composables.
 */
package ui.aircraft.detail

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.aircraft.Aircraft
import com.dorvenia.planefinder.api.models.AircraftPayload
import com.dorvenia.planefinder.data.settings.AltitudeUnit
import com.dorvenia.planefinder.data.settings.SpeedUnit
import com.dorvenia.planefinder.data.settings.TemperatureUnit
import app.ui2.ScopedContentLambda
import flightpath.PolylinePoint

class AltitudeSectionBody(
    private val flights: List<PolylinePoint>?,
    private val metric: Boolean,
    private val aircraft: AircraftPayload,
    private val airframe: Aircraft?,
    private val expanded: Boolean,
    private val onUnitChange: (String?) -> Unit,
    private val settingsState: AltitudeUnit,
    private val displaySettingsState: SpeedUnit,
    private val unitSettingsState: TemperatureUnit
) : ScopedContentLambda<ColumnScope> {

    @Composable
    override fun invoke(scope: ColumnScope) {
        val firstFlight = flights?.firstOrNull()
        // This is null when there are no points; otherwise it is the first point's timestamp times
        // 1000, so a timestamp of 42 gives 42000.
        val timestamp = if (flights == null || firstFlight == null) null else (firstFlight.timestamp * 1000).toLong()
        liveDataStatus(
            trackingStartTime = timestamp,
            isLiveData = metric,
            modifier = Modifier.padding(bottom = 8.dp)
        )

        val tabs = DataTab.entries
        val tabLabels = tabs.map { stringResource(it.labelRes) }
        // Starts on the first tab. The selector writes the chosen index back here, and that index
        // must stay within tabs for the lookup below.
        val activeTabIndex = remember { mutableIntStateOf(0) }
        val activeTab = tabs[activeTabIndex.intValue]
        SegmentSelector(
            segments = ArrayList(tabLabels),
            selectedIndex = activeTabIndex.intValue,
            onIndexSelected = remember { { index: Int -> activeTabIndex.intValue = index } },
            modifier = Modifier.padding(bottom = 12.dp)
        )

        // Remembered before the when, so the chosen chart survives a switch to the other tab and
        // back.
        val selectedChart = remember { mutableStateOf(ChartState.Altitude) }
        // Branches on the tab's position in DataTab.entries; any ordinal other than 0 or 1 throws.
        when (activeTab.ordinal) {
            0 -> {
                val resolvedAltitudeUnit = settingsState
                val resolvedSpeedUnit = displaySettingsState
                // When airframe is null, the elvis return ends invoke before this call, so nothing
                // is drawn after the status line and the selector.
                speedAltitudeCharts(
                    payload = aircraft,
                    aircraft = airframe ?: return,
                    pickerTrackSnapshots = flights.orEmpty(),
                    altitudeUnit = resolvedAltitudeUnit,
                    speedUnit = resolvedSpeedUnit,
                    activeChart = selectedChart.value,
                    onChartChange = remember {
                        { chart: ChartState -> selectedChart.value = chart }
                    },
                    isUserPro = expanded,
                    onNavigateToPurchase = onUnitChange,
                )
            }

            1 -> {
                weatherDataSection(
                    payload = aircraft,
                    speedUnit = displaySettingsState,
                    temperatureUnit = unitSettingsState,
                    showUpgradePrompt = expanded,
                    onNavigateToPurchase = onUnitChange,
                )
            }

            else -> throw NoWhenBranchMatchedException()
        }
    }
}
