package app.airport.performance

import app.airport.PerformanceLoader
import com.dorvenia.planefinder.data.settings.AirportSettings
import com.dorvenia.planefinder.data.settings.AirportTimeframe

class AirportSelectionHandler(
   val timeframeNames: Map<AirportTimeframe, String>,
   val settings: AirportSettings,
   val performanceScope: mp.i0_2,
   val dataReadyState: l1.w1_2,
   val onTimeframeChanged: (Any?) -> Unit,
   val listState: j0.c1_2,
   val performanceLoader: PerformanceLoader,
   val expandedState: l1.w1_2
) : (String) -> Unit {
   override operator fun invoke(label: String) {
      val timeframeNames = this.timeframeNames
      // Keys and values of one map iterate in step, so the label's index picks its timeframe. An
      // unknown label gives index -1 and a null timeframe.
      val timeframe = timeframeNames.keys.elementAtOrNull(timeframeNames.values.indexOf(label))
      // Picking the current timeframe again does nothing: no reset and no reload.
      if (this.settings.timeframe !== timeframe) {
         val dataReadyState = this.dataReadyState
         // Cleared before the block is launched, so readers see not-ready from here on.
         dataReadyState.setValue(false)
         val block = TimeframeChangeBlock(
            onTimeframeChanged, timeframe, listState, performanceLoader, expandedState, dataReadyState, null
         )
         mp.f_2.c(performanceScope, null, null, block, 3)
      }
   }
}
