/*
 * Shows the airline breakdown section as a lazy list item. It passes BreakdownSection the airline
 * count, the labels taken from the name map's values, the label of the current breakdown setting
 * and a click handler that turns a label back into its key.
 */
package app.airport.performance

import androidx.compose.runtime.Composer
import app.settings.shouldExecute
import com.dorvenia.planefinder.data.settings.AirportSettings
import com.dorvenia.planefinder.ui.airport.performance.BreakdownSection

class AirlineSectionItem(
   val airlines: List<Any?>,
   val airlineNames: Map<Any?, String>,
   val airlineSettings: AirportSettings,
   val onAirlineSelected: (Any?) -> Unit
) : Function3<Any?, Any?, Any?, Any?> {

   override fun invoke(itemScope: Any?, composerArg: Any?, changedArg: Any?): Any? {
      val composer = composerArg as Composer
      val changed = changedArg as Int
      if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
         // The count comes from the airlines list, not the name map, so the two sizes can differ.
         val count: Int = this.airlines.size
         val airlineNames = this.airlineNames
         val sectionItems = airlineNames.values.toList()
         // A breakdown with no entry in the map shows "AIRLINES" as selected.
         val selected = airlineNames[airlineSettings.breakdown] ?: "AIRLINES"
         val onAirlineSelected = this.onAirlineSelected
         val invalid = composer.changed(onAirlineSelected) or composer.changed(airlineNames)
         var onItemClick = composer.rememberedValue()
         // The handler is rebuilt only on first composition or when the callback or the map
         // changes.
         if (invalid || onItemClick === Composer.Empty) {
            onItemClick = AirlineSelectionHandler(airlineNames, onAirlineSelected)
            composer.updateRememberedValue(onItemClick)
         }

         @Suppress("UNCHECKED_CAST")
         BreakdownSection(count, sectionItems, selected, onItemClick as (String) -> Unit, composer, 0)
      } else {
         composer.skipToGroupEnd()
      }

      return Unit
   }
}
