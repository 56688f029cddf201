package app.airport.performance

import app.airport.PerformanceLoader
import com.dorvenia.planefinder.data.settings.AirportDirection
import com.dorvenia.planefinder.data.settings.AirportSettings
import com.dorvenia.planefinder.data.settings.AirportTimeframe
import com.dorvenia.planefinder.ui.airport.performance.SelectionList

class AirportSectionItem(
   val directionNames: Map<AirportDirection, String>,
   val settings: AirportSettings,
   val onDirectionSelected: (Any?) -> Unit,
   val timeframeNames: Map<AirportTimeframe, String>,
   val performanceScope: mp.i0_2,
   val expandedState: l1.w1_2,
   val onTimeframeChanged: (Any?) -> Unit,
   val listState: j0.c1_2,
   val performanceLoader: PerformanceLoader,
   val dataReadyState: l1.w1_2
) : dp.n_2 {

   override fun invoke(itemScope: Any?, composerArg: Any?, changedArg: Any?): Any? {
      val composer = composerArg as l1.l_2
      // (changed and 0x11) != 16 is false only when bit 4 is set and bit 0 is clear, e.g. changed
      // = 16 or 18.
      val changed = changedArg as Int
      // Skip the body when the group's inputs are unchanged
      if (composer.D(changed and 1, (changed and 0x11) != 16)) {
         val directionNames = this.directionNames
         val directions = directionNames.values.toList()
         val settings = this.settings
         // Labels and index come from the same map, whose keys and values iterate in step. With
         // keys [A, B] and direction B this gives 1; a direction not in the map gives -1.
         val selectedIndex = directionNames.keys.indexOf(settings.direction)
         val onDirectionSelected = this.onDirectionSelected
         val directionInvalid = composer.L(onDirectionSelected) or composer.L(directionNames)
         var onDirectionClick = composer.g()
         val empty = l1.l_2.a_2.a
         // The handler is built and stored only when a check flags one of its inputs or the slot
         // holds the empty marker; otherwise the stored one is reused.
         if (directionInvalid || onDirectionClick === empty) {
            onDirectionClick = DirectionSelectionHandler(directionNames, onDirectionSelected)
            composer.F(onDirectionClick)
         }

         val timeframeNames = this.timeframeNames
         val timeframes = timeframeNames.values.toList()
         // When the current timeframe has no display name, the raw fallback string is passed as
         // the selection.
         val selectedTimeframe = timeframeNames[settings.timeframe] ?: "LAST_24_HOURS"
         val timeframeInvalid = composer.L(timeframeNames) or composer.L(settings) or
            composer.l(performanceScope) or composer.L(expandedState) or
            composer.L(onTimeframeChanged) or composer.L(listState) or composer.l(performanceLoader)
         var onTimeframeClick = composer.g()
         if (timeframeInvalid || onTimeframeClick === empty) {
            val handler = AirportSelectionHandler(
               timeframeNames, settings, performanceScope, dataReadyState,
               onTimeframeChanged, listState, performanceLoader, expandedState
            )
            composer.F(handler)
            onTimeframeClick = handler
         }

         @Suppress("UNCHECKED_CAST")
         SelectionList(
            directions,
            selectedIndex,
            onDirectionClick as (String) -> Unit,
            timeframes,
            selectedTimeframe,
            onTimeframeClick as (String) -> Unit,
            null,
            composer,
            0
         )
      } else {
         composer.y()
      }

      return Unit
   }
}
