/*
 * Shows the direction and timeframe selectors as a lazy list item. Labels for both come from their
 * name maps' values. The selected direction is passed as its index among the keys, and the
 * selected timeframe as its label. Direction clicks go through AirlineSelectionHandler, which maps
 * a label to its key for the callback. Timeframe clicks go through AirportSelectionHandler, which
 * also gets the scope, pager state, loader and both state holders so it can start a stats reload.
 */
package app.airport.performance

import app.airport.AirportInfo
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.settings.shouldExecute
import kotlinx.coroutines.CoroutineScope
import com.dorvenia.planefinder.data.settings.AirportDirection
import com.dorvenia.planefinder.data.settings.AirportSettings
import com.dorvenia.planefinder.data.settings.AirportTimeframe
import com.dorvenia.planefinder.ui.airport.performance.SelectionList

class AirportSectionItem(
   val directionNames: Map<AirportDirection, String>,
   val settings: AirportSettings,
   val onDirectionSelected: (Any?) -> Unit,
   val timeframeNames: Map<AirportTimeframe, String>,
   val performanceScope: CoroutineScope,
   val expandedState: MutableState<Boolean>,
   val onTimeframeChanged: (Any?) -> Unit,
   val listState: PagerState,
   val performanceLoader: AirportInfo,
   val dataReadyState: MutableState<Boolean>
) : Function3<Any?, Any?, Any?, Any?> {

   override fun invoke(itemScope: Any?, composerArg: Any?, changedArg: Any?): Any? {
      val composer = composerArg as Composer
      val changed = changedArg as Int
      // Skip the body when the group's inputs are unchanged
      if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
         val directionNames = this.directionNames
         val directions = directionNames.values.toList()
         val settings = this.settings
         // If the current direction is not a key of the map, indexOf gives -1, and that value is
         // passed on as is.
         val selectedIndex = directionNames.keys.indexOf(settings.direction)
         val onDirectionSelected = this.onDirectionSelected
         val directionInvalid = composer.changed(onDirectionSelected) or composer.changed(directionNames)
         var onDirectionClick = composer.rememberedValue()
         val empty = Composer.Empty
         if (directionInvalid || onDirectionClick === empty) {
            @Suppress("UNCHECKED_CAST")
            onDirectionClick = AirlineSelectionHandler(directionNames as Map<Any?, String>, onDirectionSelected)
            composer.updateRememberedValue(onDirectionClick)
         }

         val timeframeNames = this.timeframeNames
         val timeframes = timeframeNames.values.toList()
         // A timeframe missing from the map falls back to the label "LAST_24_HOURS".
         val selectedTimeframe = timeframeNames[settings.timeframe] ?: "LAST_24_HOURS"
         // The scope and loader are compared by instance. A change in any of these inputs rebuilds
         // the timeframe handler.
         val timeframeInvalid = composer.changed(timeframeNames) or composer.changed(settings) or
            composer.changedInstance(performanceScope) or composer.changed(expandedState) or
            composer.changed(onTimeframeChanged) or composer.changed(listState) or composer.changedInstance(performanceLoader)
         // Remembered slots are read in call order, so this second rememberedValue call must stay
         // after the direction handler's.
         var onTimeframeClick = composer.rememberedValue()
         if (timeframeInvalid || onTimeframeClick === empty) {
            val handler = AirportSelectionHandler(
               timeframeNames, settings, performanceScope, dataReadyState,
               onTimeframeChanged, listState, performanceLoader, expandedState
            )
            composer.updateRememberedValue(handler)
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
         composer.skipToGroupEnd()
      }

      return Unit
   }
}
