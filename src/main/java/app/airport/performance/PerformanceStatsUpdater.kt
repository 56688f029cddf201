/*
 * Switches the performance view to a timeframe, scrolls the pager so the newest items show, then
 * marks the view ready. The update method must run in a coroutine. It clears isBusy, notifies the
 * timeframe callback, pauses briefly, and counts the items in whichever AirportInfo stats map
 * matches the timeframe.
 */
package app.airport.performance

import androidx.compose.runtime.MutableState
import app.airport.AirportInfo
import com.dorvenia.planefinder.data.settings.SettingMode
import kotlinx.coroutines.delay
import androidx.compose.foundation.pager.PagerState

class PerformanceStatsUpdater(
    private val onTimeframeChanged: (SettingMode) -> Unit,
    private val timeframe: SettingMode,
    private val listState: PagerState,
    private val statsSource: AirportInfo,
    private val isBusy: MutableState<Boolean>,
    private val isReady: MutableState<Boolean>,
) {
    suspend fun update() {
        isBusy.value = false
        onTimeframeChanged(timeframe)
        delay(100)
        // The when has one branch per SettingMode, and each branch counts the values of one stats
        // map.
        val itemCount = when (timeframe) {
            SettingMode.MONTHS -> statsSource.dailyStats.values.size
            SettingMode.HOURS -> statsSource.hourlyStats.values.size
        }
        // Shows the last four items: 12 daily stats scroll to index 8, and fewer than four stay
        // at 0.
        val scrollTo = (itemCount - 4).coerceAtLeast(0)
        listState.scrollToPage(scrollTo)
        // isReady is set only after the scroll finishes, because scrollToPage suspends until then.
        isReady.value = true
    }
}
