/*
 * Handles a click on a timeframe label. The label is mapped back to its timeframe key. Only if
 * that key differs from the one in settings is the data-ready flag cleared and a
 * PerformanceStatsUpdater launched in the given scope. Choosing the current timeframe again does
 * nothing.
 */
package app.airport.performance

import app.airport.AirportInfo
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import com.dorvenia.planefinder.data.settings.AirportSettings
import com.dorvenia.planefinder.data.settings.AirportTimeframe

class AirportSelectionHandler(
   val timeframeNames: Map<AirportTimeframe, String>,
   val settings: AirportSettings,
   val performanceScope: CoroutineScope,
   val dataReadyState: MutableState<Boolean>,
   val onTimeframeChanged: (Any?) -> Unit,
   val listState: PagerState,
   val performanceLoader: AirportInfo,
   val expandedState: MutableState<Boolean>
) : (String) -> Unit {
   override operator fun invoke(label: String) {
      val timeframeNames = this.timeframeNames
      val timeframe = timeframeNames.keys.elementAtOrNull(timeframeNames.values.indexOf(label))
      // A label not in the map gives null, which passes this check and then throws at the !!
      // below.
      if (this.settings.timeframe !== timeframe) {
         val dataReadyState = this.dataReadyState
         dataReadyState.value = false
         val block = PerformanceStatsUpdater(
            onTimeframeChanged, timeframe!!, listState, performanceLoader, expandedState, dataReadyState
         )
         performanceScope.launch { block.update() }
      }
   }
}
