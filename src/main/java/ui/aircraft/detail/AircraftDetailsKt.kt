/*
 * Builds the Compose sections of an aircraft detail screen from an AircraftPayload and an
 * Aircraft, with every value shown in the user's chosen units. The tracking card reads its units
 * from AircraftViewModel flows. The weather and chart sections get their units as parameters. Each
 * section hands the actual rows to builders such as AltitudeSectionBody, AircraftDetailColumn,
 * WindChartColumn and AirTemperatureColumn. Their results are invoked with the surrounding column
 * or card scope as receiver. Chart selection is hoisted: speedAltitudeCharts only reports taps
 * through onChartChange, and the caller must pass the new ChartState back in. liveDataStatus keeps
 * its own one-second clock.
 */
package ui.aircraft.detail

import android.icu.util.TimeZone
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RippleConfiguration
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import androidx.compose.foundation.isSystemInDarkTheme
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.api.models.AircraftPayload
import com.dorvenia.planefinder.data.settings.AltitudeUnit
import com.dorvenia.planefinder.data.settings.SpeedUnit
import com.dorvenia.planefinder.data.settings.TemperatureUnit
import com.dorvenia.planefinder.utils.TimeUtils
import com.dorvenia.planefinder.utils.UnitFormatUtils
import app.aircraft.Aircraft
import app.aircraft.ui.AircraftViewModel
import app.chart2.ChartPanel
import app.settings.flow.RegionFlags
import app.theme.emphasized
import app.aircraft.ui.UnitPicker as AltitudeValue
import app.aircraft.ui.SpeedUnitPicker as SpeedValue
import ui.aircraft.detail.AircraftDetailComponents.MessageBlock
import ui.aircraft.detail.AircraftDetailColumn
import ui.aircraft.detail.DataCellColumn
import flightpath.PolylinePoint
import app.theme.currentExtendedColorScheme
import app.ui2.PremiumPromo
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn

@Composable
fun trackingDataSection(
    data: AircraftPayload,
    aircraft: Aircraft,
    pickerTrackSnapshots: List<PolylinePoint>,
    isUserPro: Boolean,
    modifier: Modifier = Modifier,
    showBreadcrumbs: Boolean,
    onNavigateToPurchase: (String?) -> Unit,
    aircraftViewModel : AircraftViewModel = AircraftViewModel.get()
) {
    // Both flows are wrapped in remember keyed on the view model, so recomposition reuses the same
    // flow object instead of building a new one. collectAsState without an initial value only
    // accepts a StateFlow, so each of these already holds a current unit.
    val distanceUnit by remember(aircraftViewModel) { aircraftViewModel.distanceUnitFlow() }.collectAsState()
    val altitudeUnit by remember(aircraftViewModel) { aircraftViewModel.altitudeUnitFlow() }.collectAsState()
    // The data store flow is collected with an explicit initial value, so a unit is always
    // available. Until the stored setting emits, US-region users see Fahrenheit and everyone else
    // sees Celsius.
    val temperatureUnit by aircraftViewModel.dataStore.temperatureUnitFlow.collectAsState(initial = if (RegionFlags.isUsRegion) TemperatureUnit.FAHRENHEIT else TemperatureUnit.CELSIUS)

    SectionCard(
        modifier = modifier,
        title = stringResource(R.string.tracking_data)
    ) {
        // AltitudeSectionBody returns a function that is invoked at once with the card's content
        // scope as receiver. The three collected units go in last, in altitude, distance,
        // temperature order.
        AltitudeSectionBody(pickerTrackSnapshots, isUserPro, data, aircraft, showBreadcrumbs, onNavigateToPurchase, altitudeUnit,distanceUnit,temperatureUnit)(this)
    }
}

@Composable
fun weatherDataSection(
    payload: AircraftPayload,
    speedUnit: SpeedUnit,
    temperatureUnit: TemperatureUnit,
    showUpgradePrompt: Boolean,
    onNavigateToPurchase: (String?) -> Unit,
    modifier: Modifier = Modifier
) {
    // With the prompt on, only the promo is composed and no telemetry is read. Its purchase
    // callback is given null.
    if(showUpgradePrompt) {
        PremiumPromo(
            title = stringResource(R.string.unlock_atmospheric_data),
            description = stringResource(R.string.unlock_atmospheric_data_desc),
            icon = R.drawable.ic_weather_graph,
            onPremiumClick = { onNavigateToPurchase(null) }
        )
    } else {
        // The system dark-mode flag is read once here and passed to both readings, so wind and
        // temperature pick their colours from the same flag.
        val isDarkMode = isSystemInDarkTheme()

        Column(
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // windReading returns Unit, which is non-null, so the elvis placeholder appears only
            // when telemetry or windSpeed is null. A missing windDirection still shows the wind
            // cell, with a null angle.
            payload.telemetry?.windSpeed?.let {
                windReading(
                    windSpeed = it,
                    windAngleDegrees = payload.telemetry?.windDirection,
                    speedUnit = speedUnit,
                    isDarkMode = isDarkMode,

                    )
            } ?: MessageBlock(
                icon = R.drawable.ic_speed,
                message = stringResource(R.string.no_wind_data_to_display)
            )
            // The temperature cell uses the same pattern: a null outside-air temperature shows the
            // placeholder, and a null barometer reading is passed through as a null pressure.
            payload.telemetry?.outsideAirTemperature?.let {
                temperatureReading(
                    it,
                    pressure = payload.telemetry?.barometer,
                    temperatureUnit = temperatureUnit,
                    isDarkMode = isDarkMode,
                )
            } ?: MessageBlock(
                icon = R.drawable.ic_temperature,
                message = stringResource(R.string.no_temperature_data_to_display)
            )
        }
    }
}

@Composable
fun speedAltitudeCharts(
    payload: AircraftPayload,
    aircraft: Aircraft,
    pickerTrackSnapshots: List<PolylinePoint>,
    altitudeUnit: AltitudeUnit,
    speedUnit: SpeedUnit,
    activeChart: ChartState,
    onChartChange: (ChartState) -> Unit,
    isUserPro: Boolean,
    onNavigateToPurchase: (String?) -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Column {
            // Chart Panel
            val chartShape = RoundedCornerShape(16.dp)
            // The chart receives the track snapshots, the active ChartState and both units, and is
            // 172dp tall. Padding comes before border and clip, so the 8dp bottom gap sits outside
            // the rounded 1dp outline.
            ChartPanel(
                pickerTrackSnapshots,
                activeChart,
                altitudeUnit,
                speedUnit,
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .height(172.dp)
                    .padding(bottom = 8.dp)
                    .border(1.dp, currentExtendedColorScheme().cardBackground, chartShape)
                    .clip(chartShape)
            )
            // Row height is IntrinsicSize.Min, so the row is measured from its children's minimum
            // intrinsic heights rather than filling the available space.
            Row(
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .height(IntrinsicSize.Min),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top
            ) {
                // The click lambda is wrapped in remember with no keys, so the button gets the
                // same instance on every recomposition.
                unitToggleButton(
                    text = stringResource(R.string.altitude),
                    selected = activeChart == ChartState.Altitude,
                    onClick = remember { { onChartChange(ChartState.Altitude) } }

                ) {
                    // LocalTextStyle.current here resolves inside the Button's content, so the
                    // altitude value uses the text style the Button provides to its label.
                    AltitudeValue(aircraft, altitudeUnit, textStyle = LocalTextStyle.current)
                }
                unitToggleButton(
                    text = stringResource(R.string.ground_speed),
                    selected = activeChart == ChartState.Speed,
                    onClick = remember { { onChartChange(ChartState.Speed) } }
                ) {
                    SpeedValue(aircraft, speedUnit, textStyle = LocalTextStyle.current)
                }
            }
        }
        // Upgrade taps from the detail column always call onNavigateToPurchase with null as the
        // argument.
        val onUpgradeClick = { onNavigateToPurchase(null) }
        DataCellColumn {
            // The unit arguments are split: altitudeUnit is third and speedUnit comes last, after
            // the upgrade callback.
            AircraftDetailColumn(
                payload,
                aircraft,
                altitudeUnit,
                isUserPro,
                onUpgradeClick,
                speedUnit
            )(this)
        }
    }
}
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun unitToggleButton(
    text: String,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    imageContent: @Composable () -> Unit
) {
    // A selected button uses selectedBackground with highlight text. An unselected one uses the
    // card background with secondary text.
    val bg   = if (selected) currentExtendedColorScheme().selectedBackground else currentExtendedColorScheme().cardBackground
    val fg   = if (selected) currentExtendedColorScheme().highlight else currentExtendedColorScheme().secondaryText

    // Only this button's ripple takes the highlight colour, because it is supplied through a
    // composition local around it. LocalRippleConfiguration needs the ExperimentalMaterial3Api
    // opt-in declared above.
    CompositionLocalProvider(
        LocalRippleConfiguration provides RippleConfiguration(color = currentExtendedColorScheme().highlight)
    ) {
        Button(
            modifier = modifier,
            onClick   = onClick,
            colors    = ButtonDefaults.buttonColors(containerColor = bg, contentColor = fg)
        ) {
            Text(
                text = text,

            )
            imageContent()
        }
    }
}
@Composable
fun liveDataStatus(
    trackingStartTime: Long?,
    isLiveData: Boolean,
    modifier: Modifier = Modifier
) {
    // nowMs is captured once at first composition. The effect is keyed on isLiveData, so flipping
    // the flag cancels any running loop and starts a new one. When data is not live, the effect
    // returns at once and the elapsed text stays frozen at the last tick.
    var nowMs by remember { mutableLongStateOf(TimeUtils.currentTimeMillis()) }
    LaunchedEffect(isLiveData) {
        // Tick every second while the data is live
        if (isLiveData) {
            while (true) {
                delay(1000)
                nowMs = TimeUtils.currentTimeMillis()
            }
        }
    }

    // The label falls back to the generic live-data string when no start time is known or when
    // elapsed time is zero or negative, for example when the clock reads earlier than the start.
    // For start = 10,000 ms and now = 75,500 ms, elapsed is 65,500 ms. Integer division then
    // passes 65 seconds to formatDuration.
    val liveForString = run {
        val start = trackingStartTime
        if (start == null) null else {
            val elapsedMs = nowMs - start
            if (elapsedMs <= 0) null else {
                val elapsed = UnitFormatUtils.formatDuration(elapsedMs / 1000)
                stringResource(R.string.live_for_fmt, elapsed)
            }
        }
    }?: stringResource(R.string.live_data)

    // The start time is converted to epoch seconds for formatting. The UTC offset is taken from
    // the system zone's rules at that same instant, so a start inside daylight-saving time uses
    // that period's offset.
    val coverageStartString = trackingStartTime?.let {
        val start = UnitFormatUtils.formatDateTime(it / 1000, java.time.ZoneId.systemDefault().rules.getOffset(java.time.Instant.ofEpochMilli(it)), true)
        stringResource(R.string.coverage_began_fmt, start)
    }

    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = liveForString,
            style = emphasized(MaterialTheme.typography.titleLarge),
            modifier = Modifier.padding(bottom = 2.dp)
        )
        // The coverage line is composed only when a tracking start time exists. Otherwise the
        // column holds just the live label.
        if (coverageStartString != null) {
            Text(
                text = coverageStartString,
                style = emphasized(MaterialTheme.typography.titleMedium),
                color = currentExtendedColorScheme().secondaryText,
            )
        }
    }

}

@Composable
fun temperatureReading(
    outsideAirTemperature: Double,
    pressure: Double?,
    temperatureUnit: TemperatureUnit,
    isDarkMode: Boolean,
    modifier: Modifier = Modifier
) {
    // The reading is forwarded to AirTemperatureColumn as temperature, dark mode, unit, then
    // pressure. This order differs from this function's own parameters.
    DataCellColumn(modifier = modifier) {
        AirTemperatureColumn(
            outsideAirTemperature,
            isDarkMode,
            temperatureUnit,
            pressure
        )(this)
    }
}
@Composable
fun windReading(
    windSpeed: Double,
    windAngleDegrees: Double?,
    speedUnit: SpeedUnit,
    isDarkMode: Boolean,
    modifier: Modifier = Modifier
) {
    // The wind reading is forwarded as speed, dark mode, unit, then angle. The returned builder
    // runs in the DataCellColumn scope.
    DataCellColumn(modifier = modifier) {
        WindChartColumn(
            windSpeed,
            isDarkMode,
            speedUnit,
            windAngleDegrees
        )(this)
    }
}

/**
 * JvmName fixes the JVM method name to highlightColor. Dark mode returns the scheme's highlight
 * colour and light mode returns its accent colour.
 */
@Composable
@JvmName("highlightColor")
fun highlightColor(isDarkMode: Boolean): Color = if (isDarkMode) {
    currentExtendedColorScheme().highlight
} else {
    currentExtendedColorScheme().accent
}
