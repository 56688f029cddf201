/*
 * Draws the weather card for one airport: a header with the observation time and a unit picker, a
 * pager of weather reports, details of the selected report, and its raw METAR lines. The class
 * only holds the payload, unit settings and callbacks, and invoke does the rendering on each
 * composition. The pager state and the saved selection flag together pick one key of the weather
 * map. The header, details and METAR section all read that same key and report.
 */
package airport.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.api.models.AirportPayload
import com.dorvenia.planefinder.data.settings.SettingChoice
import app.ui2.SectionDivider
import app.theme.appColors
import app.theme.emphasized
import airport.ui.ObservationTime
import airport.ui.WeatherPager
import airport.ui.MetarText
import airport.AirportViewModel

class WeatherCardContent(
    private val payload: AirportPayload,
    private val useMetric: Boolean,
    private val unitSetting: SettingChoice,
    private val windUnitSetting: AirportViewModel.Units,
    private val onSelect: (Boolean) -> Unit,
    private val unitLabels: Map<SettingChoice, String>,
    private val onUnitChange: (SettingChoice) -> Unit
) {

    @Composable
    operator fun invoke(scope: ColumnScope) {
        // Renders nothing at all when the payload has no weather map or an empty one.
        val weather = payload.weather?.takeIf { it.isNotEmpty() } ?: return
        val count = weather.size
        // Starts four reports from the end, clamped to a valid page. With 10 reports this is page
        // 6, with 2 it is page 0. An empty map returns above, so the range is never empty.
        val initialPage = (count - 4).coerceIn(0..count - 1)
        val pagerState = rememberPagerState(initialPage = initialPage) { weather.size }
        @Suppress("UNCHECKED_CAST")
        var selectionEnabled by rememberSaveable(init = FalseProviderAction() as () -> MutableState<Boolean>)
        // Without an explicit selection the latest report is shown
        val selectedIndex = if (selectionEnabled) pagerState.currentPage else count - 1
        // elementAtOrNull guards an index past the key set, and the last key is the fallback. For
        // example, with 10 reports and no selection, index 9 picks the last key.
        val key = weather.keys.elementAtOrNull(selectedIndex) ?: weather.keys.last()
        val selectedWeather = weather[key]
        Row(
            modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 4.dp, bottom = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            ObservationTime(payload, key, selectedWeather, Modifier.weight(1f))
            val labels = unitLabels.values.toList()
            // Looks up the label for the current setting; when the map has none, the enum name
            // TEMPERATURE is shown instead.
            val index = unitLabels[unitSetting]
            val label = index ?: SettingChoice.TEMPERATURE.name
            // A picked label maps back to its setting by value. With duplicate labels the first
            // entry wins, and an unmatched label changes nothing.
            OptionSelector(
                labels,
                label,
                { selected ->
                    unitLabels.entries.firstOrNull { it.value == selected }?.let { onUnitChange(it.key) }
                },
                Modifier,
                MaterialTheme.typography.bodyLarge,
                appColors().secondaryText
            )
        }
        // Selection state is hoisted here: the pager receives the flag and its setter, and once
        // the flag is true, selectedIndex follows pagerState.currentPage instead of the last
        // report.
        WeatherPager(
            weather,
            unitSetting,
            windUnitSetting,
            pagerState,
            payload.overview.timeZone,
            !useMetric,
            { onSelect(true) },
            selectionEnabled,
            { selectionEnabled = it },
            Modifier
                .fillMaxWidth()
                .height(246.dp)
        )
        // Shares selectedWeather with the header, so the details match the time shown above.
        WeatherDetails(
            selectedWeather,
            windUnitSetting,
            !useMetric,
            onSelect
        )
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start
        ) {
            SectionDivider()
            Text(
                text = stringResource(R.string.metar),
                style = MaterialTheme.typography.titleLarge.emphasized()
            )
            val reports = selectedWeather?.rawReports
            // A null report list still draws one MetarText(null), while an empty list draws no
            // METAR line at all.
            if (reports == null) {
                MetarText(null)
            } else {
                for (report in reports) {
                    MetarText(report)
                }
            }
        }
    }
}
