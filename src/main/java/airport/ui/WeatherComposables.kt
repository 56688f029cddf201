/*
 * Draws the airport weather graph as a pager of hourly pages, each showing one label whose icon,
 * text and height depend on the chosen setting. When premium is locked, WeatherPager shows a promo
 * instead. Otherwise it builds one WeatherGraphOffsets scale from all non-null reports and hands
 * it, with the map, to WeatherPageContent for each page. WeatherGraph picks the icon, formatted
 * text, rotation and animated bottom offset for one report and passes them to WeatherGraphLabel.
 */
package airport.ui

import android.icu.util.TimeZone
import androidx.annotation.DrawableRes
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import airport.ui.WeatherGraphPromo
import airport.AirportViewModel
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.api.models.Weather
import com.dorvenia.planefinder.data.settings.SettingChoice
import com.dorvenia.planefinder.utils.UnitFormatUtils
import androidx.compose.foundation.pager.PagerState
import ui.airport.pager.CenteredHapticHorizontalPager

/**
 * A column 52 dp wide that fills the height it is given and centres its content; the caller's
 * modifier supplies the vertical shift.
 */
@Composable
fun WeatherGraphLabel(
    @DrawableRes icon: Int,
    text: String?,
    modifier: Modifier,
    rotationDegrees: Float
) {
    Column(
        modifier = modifier
            .fillMaxHeight()
            .width(52.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Tint is Unspecified, so the drawable keeps its own colours, and the icon has no content
        // description.
        Icon(
            painterResource(icon),
            contentDescription = null,
            modifier = Modifier.size(24.dp).rotate(rotationDegrees),
            tint = Color.Unspecified
        )
        // A null text renders as an empty string.
        Text(
            text = text ?: "",
            modifier = Modifier.padding(top = 2.dp),
            style = MaterialTheme.typography.labelLarge
        )
    }
}

@Composable
fun WeatherGraph(
    weather: Weather,
    settings: SettingChoice,
    graphOffsets: WeatherGraphOffsets,
    units: AirportViewModel.Units,
    modifier: Modifier
) {
    // Only temperature uses the report's own icon; wind and visibility use fixed drawables.
    val iconRes = when (settings) {
        SettingChoice.TEMPERATURE -> weather.weatherIconRes
        SettingChoice.WIND -> R.drawable.weather_graph_wind
        SettingChoice.VISIBILITY -> R.drawable.weather_graph_visibility
    }
    // The value text follows the user's units for the chosen setting.
    val text = when (settings) {
        SettingChoice.TEMPERATURE -> UnitFormatUtils.formatTemperature(weather.tempC, units.temperature, false, false)
        SettingChoice.WIND -> UnitFormatUtils.formatSpeed(weather.windSpeedKt, units.speed, false)
        SettingChoice.VISIBILITY -> UnitFormatUtils.formatVisibility(weather.visibilityMeters, units.distance)
    }
    val rotation = when (settings) {
        // The wind icon turns by the wind direction minus 45 degrees: a 90-degree wind gives 45,
        // and a missing direction gives -45.
        SettingChoice.WIND -> -45.0 + (weather.windDirDegrees ?: 0.0)
        else -> 0.0
    }
    // Animates the bottom padding toward the offset that WeatherGraphOffsets gives for the value
    // on that setting's scale, so switching the setting or the report slides the label instead of
    // jumping.
    val paddingOffset by animateDpAsState(
        when (settings) {
            SettingChoice.TEMPERATURE -> graphOffsets.pixelOffset(weather.tempC, graphOffsets.temperatureUnits)
            SettingChoice.WIND -> graphOffsets.pixelOffset(weather.windSpeedKt, graphOffsets.windUnits)
            SettingChoice.VISIBILITY -> graphOffsets.pixelOffset(weather.visibilityMeters, graphOffsets.visibilityUnits)
        },
        label = "paddingOffset"
    )
    // Rotation is converted to Float here because the when above yields a Double.
    WeatherGraphLabel(
        icon = iconRes,
        text = text,
        modifier = modifier.padding(bottom = paddingOffset),
        rotationDegrees = rotation.toFloat()
    )
}

@Composable
fun WeatherPager(
    weatherMap: Map<Long, Weather?>,
    weatherType: SettingChoice,
    units: AirportViewModel.Units,
    pagerState: PagerState,
    zone: TimeZone?,
    premiumLocked: Boolean,
    onPremiumClick: () -> Unit,
    showPremium: Boolean,
    onFocusChange: (Boolean) -> Unit,
    modifier: Modifier
) {
    Box(modifier) {
        // A locked graph shows only the promo card with its premium button; neither the pager nor
        // the scale is built.
        if (premiumLocked) {
            WeatherGraphPromo(
                title = stringResource(R.string.unlock_weather_graph),
                description = stringResource(R.string.unlock_weather_graph_description),
                icon = R.drawable.ic_weather_graph,
                onPremiumClick = onPremiumClick,
                modifier = Modifier
                    .padding(16.dp)
                    .fillMaxSize()
            )
        } else {
            // The scale is computed from the map's values and recomputed whenever the map changes.
            val weatherScale = remember(weatherMap) { WeatherGraphOffsets(weatherMap.values.filterNotNull()) }
            // Swiping is enabled only when showPremium is true, and onFocusChange is passed
            // through as the pager's page-settled callback.
            CenteredHapticHorizontalPager(
                state = pagerState,
                enabled = showPremium,
                onPageSettled = onFocusChange,
                pageContent = { page -> WeatherPageContent(
                    weatherMap = weatherMap,
                    showPremium = showPremium,
                    pagerState = pagerState,
                    zone = zone,
                    settings = weatherType,
                    weatherScale = weatherScale,
                    units = units
                )(page) }
            )
        }
    }
}
