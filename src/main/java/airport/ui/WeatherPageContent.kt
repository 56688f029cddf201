/*
 * Renders one page of the weather pager. It takes the report at the page index, labels the tab
 * with that report's hour and draws the graph section inside it.
 */
package airport.ui

import android.icu.util.TimeZone
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import airport.AirportViewModel
import com.dorvenia.planefinder.api.models.Weather
import com.dorvenia.planefinder.data.settings.SettingChoice
import com.dorvenia.planefinder.utils.UnitFormatUtils
import androidx.compose.foundation.pager.PagerState
import ui.airport.pager.showPagerTab
import java.time.Instant
import java.util.Date

class WeatherPageContent(
    private val weatherMap: Map<Long, Weather?>,
    private val showPremium: Boolean,
    private val pagerState: PagerState,
    private val zone: TimeZone?,
    private val settings: SettingChoice,
    private val weatherScale: WeatherGraphOffsets,
    private val units: AirportViewModel.Units
) {
    @Composable
    operator fun invoke(page: Int) {
        // Keys and values are read at the same index of the same map, so they stay paired; a page
        // index at or beyond the map size throws.
        val key = weatherMap.keys.elementAt(page)
        val weather = weatherMap.values.elementAt(page)
        val time = Date.from(Instant.ofEpochSecond(key))
        // Keys are epoch seconds shown in the airport zone, or in UTC when none is known; the zone
        // is set on the shared hourFormat before formatting.
        val timeZone = zone ?: TimeZone.getTimeZone("UTC")
        val timeString = UnitFormatUtils.hourFormat.apply {
            this.timeZone = timeZone
        }.format(time)
        showPagerTab(
            pageIndex = page,
            enabled = showPremium,
            pagerState = pagerState,
            label = timeString,
        ) {
            // The graph, centred, for a report with weather (the compiled content lambda).
            WeatherSectionComposable(weather, settings, weatherScale, units).invoke(currentComposer, 0)
        }
    }
}
