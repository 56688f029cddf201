/*
 * Compose pieces for an airport's weather section: a three-column grid of formatted observations,
 * the raw METAR line, a card of weather-type options, and a header with the airport's local time
 * and the age of the weather data. Each takes a nullable Weather or report and formats values
 * through UnitFormatUtils using the unit choices in AirportViewModel.Units. A null value in the
 * grid becomes an empty cell, while the METAR line and the age text fall back to resource strings.
 * WeatherCard builds its option labels from the same units and passes them, with the selected
 * choice and change callback, to WeatherCardContent.
 */
package airport.ui

import android.icu.util.TimeZone
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import airport.AirportViewModel
import airport.DisplayText
import app.theme.ExtendedColorSchemeAccess
import app.theme.emphasized
import androidx.compose.material3.Card
import app.ui2.DefaultLabel
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.api.models.AirportPayload
import com.dorvenia.planefinder.api.models.RawReport
import com.dorvenia.planefinder.api.models.Weather
import com.dorvenia.planefinder.data.settings.SettingChoice
import com.dorvenia.planefinder.data.settings.TemperatureUnit
import com.dorvenia.planefinder.utils.TimeUtils
import com.dorvenia.planefinder.utils.UnitFormatUtils
import kotlin.math.abs

/**
 * Detailed weather breakdown grid (conditions, visibility, pressure, etc).
 */
@Composable
fun WeatherDetails(
    weather: Weather?,
    units: AirportViewModel.Units,
    useMetric: Boolean,
    onOpenItem: SettingsLauncher,
    modifier: Modifier = Modifier
) {
    // Context is needed because getLocalizedStatus resolves text outside a composable string
    // lookup.
    val context = LocalContext.current
    val tempUnit = units.temperature
    val speedUnit = units.speed
    Column(modifier = modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
        // Three equal-weight columns of three cells each; reading across, the first row is
        // condition, air temperature and pressure.
        Row(horizontalArrangement = Arrangement.spacedBy(16.dp)) {
            Column(modifier = Modifier.weight(1f)) {
                WeatherRow(
                    label = stringResource(R.string.condition),
                    value = weather?.getLocalizedStatus(context),
                    useMetric = useMetric,
                    onOpenItem = onOpenItem
                )
                WeatherRow(
                    label = stringResource(R.string.wind_speed),
                    value = UnitFormatUtils.formatSpeed(weather?.windSpeedKt, speedUnit),
                    useMetric = useMetric,
                    onOpenItem = onOpenItem
                )
                // Dew point and air temperature both use whole numbers with the unit suffix, so
                // the two compare directly.
                WeatherRow(
                    label = stringResource(R.string.dew_point),
                    value = UnitFormatUtils.formatTemperature(weather?.dewpointC, tempUnit, oneDecimal = false, showUnit = true),
                    useMetric = useMetric,
                    onOpenItem = onOpenItem
                )
            }
            Column(modifier = Modifier.weight(1f)) {
                WeatherRow(
                    label = stringResource(R.string.air_temp),
                    value = UnitFormatUtils.formatTemperature(weather?.tempC, tempUnit, oneDecimal = false, showUnit = true),
                    useMetric = useMetric,
                    onOpenItem = onOpenItem
                )
                WeatherRow(
                    label = stringResource(R.string.wind_gust),
                    value = UnitFormatUtils.formatSpeed(weather?.windGustKt, speedUnit),
                    useMetric = useMetric,
                    onOpenItem = onOpenItem
                )
                WeatherRow(
                    label = stringResource(R.string.visibility),
                    value = UnitFormatUtils.formatDistance(weather?.visibilityMeters, units.distance),
                    useMetric = useMetric,
                    onOpenItem = onOpenItem
                )
            }
            Column(modifier = Modifier.weight(1f)) {
                // Pressure is shown as a plain number with a fixed hectopascal suffix, whatever
                // the chosen units; a null value gives a null cell and so an empty one.
                WeatherRow(
                    label = stringResource(R.string.air_pressure),
                    value = weather?.altimInHPa?.let { UnitFormatUtils.plainNumberFormat.format(it) + " hPA" },
                    useMetric = useMetric,
                    onOpenItem = onOpenItem
                )
                WeatherRow(
                    label = stringResource(R.string.wind_dir),
                    value = UnitFormatUtils.formatHeading(weather?.windDirDegrees),
                    useMetric = useMetric,
                    onOpenItem = onOpenItem
                )
                WeatherRow(
                    label = stringResource(R.string.updated),
                    value = weather?.let {
                        // The update time uses the device's default zone, unlike ObservationTime,
                        // which uses the airport's own offset.
                        UnitFormatUtils.formatDateTimeInZone(it.latestTs, TimeZone.getDefault())
                    },
                    useMetric = useMetric,
                    onOpenItem = onOpenItem
                )
            }
        }
    }
}

/**
 * Raw metar text.
 */
@Composable
fun MetarText(rawMetar: RawReport?) {
    // With no report, two resource strings are joined with a space into a single "unavailable"
    // message.
    val text = rawMetar?.data ?: (stringResource(R.string.metar) + " " + stringResource(R.string.data_unavailable))
    androidx.compose.material3.Text(text = text, style = ExtendedColorSchemeAccess.textStyle.copy(fontSize = 12.sp))
}

/**
 * Local weather card with the weather type options for temperature, wind and visibility.
 */
@Composable
fun WeatherCard(
    payload: AirportPayload,
    useMetric: Boolean,
    modifier: Modifier,
    units: AirportViewModel.Units,
    weatherType: SettingChoice,
    onWeatherTypeChanged: (SettingChoice) -> Unit,
    onOpenItem: SettingsLauncher
) {
    val tempLabel = stringResource(R.string.temperature)
    // Any unit other than FAHRENHEIT is labelled as Celsius.
    val tempSuffix = if (units.temperature == TemperatureUnit.FAHRENHEIT) "°F" else "°C"
    // Each choice maps to a label carrying its current unit, such as temperature in °F, wind in
    // the speed unit label and visibility in the long distance label.
    val weatherOptions = mapOf(
        SettingChoice.TEMPERATURE to "$tempLabel ($tempSuffix)",
        SettingChoice.WIND to "${stringResource(R.string.wind)} (${UnitFormatUtils.speedUnitLabel(units.speed)})",
        SettingChoice.VISIBILITY to "${stringResource(R.string.visibility)} (${UnitFormatUtils.distanceUnitLabel(units.distance, true)})"
    )
    Column(
        modifier = modifier
            .background(MaterialTheme.colorScheme.surface)
            .padding(vertical = 8.dp)
    ) {
        DisplayText(text = stringResource(R.string.local_weather))
        Card(
            modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 8.dp)
        ) {
            // WeatherCardContent returns a function that is applied at once to the Card's content
            // scope through this.
            WeatherCardContent(
                payload = payload,
                useMetric = useMetric,
                unitSetting = weatherType,
                windUnitSetting = units,
                onSelect = onOpenItem,
                unitLabels = weatherOptions,
                onUnitChange = onWeatherTypeChanged
            )(this)
        }
    }
}

/**
 * Shows a small label above its value inside a ripple-free provider, printing a null value as
 * empty text.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun WeatherRow(
    label: String,
    value: String?,
    useMetric: Boolean,
    onOpenItem: SettingsLauncher
) {
    // Cells are shown without a ripple
    CompositionLocalProvider(LocalRippleConfiguration provides null) {
        Column(modifier = Modifier.padding(4.dp)) {
            androidx.compose.material3.Text(text = label, style = MaterialTheme.typography.labelSmall)
            androidx.compose.material3.Text(text = value.orEmpty(), style = MaterialTheme.typography.bodyMedium)
        }
    }
}

/**
 * Local time with its timezone and the age of the latest weather data.
 */
@Composable
fun ObservationTime(
    payload: AirportPayload,
    localTime: Long,
    weather: Weather?,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    // The age is signed against now: if latestTs is 300 before now, diff is -300, so 300 is
    // formatted with the "ago" label after it; a diff of zero or more gets the "in" label before
    // it instead.
    val age = weather?.let {
        val now = TimeUtils.now()
        val diff = it.latestTs - now
        UnitFormatUtils.formatDuration(
            abs(diff),
            customLabelBefore = if (diff >= 0) context.getString(R.string.time_in) else null,
            customLabelAfter = if (diff < 0) context.getString(R.string.time_ago) else null
        )
    } ?: stringResource(R.string.no_data_available)
    Column(modifier = modifier) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Local time is formatted in the airport's zone offset, not the device's zone.
            Text(
                text = UnitFormatUtils.formatDateTimeInZone(localTime, payload.overview.zoneOffset),
                style = MaterialTheme.typography.titleLarge.emphasized()
            )
            // A missing timezone or code falls back to the label "UTC".
            val zoneLabel = payload.overview.timezone?.code ?: "UTC"
            DefaultLabel(label = zoneLabel)
        }
        // The age line uses the extended scheme's muted color so it reads as secondary to the time
        // above it.
        Text(
            text = age,
            color = ExtendedColorSchemeAccess.currentExtendedColorScheme.mutedText,
            style = MaterialTheme.typography.bodyMedium
        )
    }
}
