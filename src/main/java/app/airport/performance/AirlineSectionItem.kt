package app.airport.performance

import com.dorvenia.planefinder.data.settings.AirportSettings
import com.dorvenia.planefinder.ui.airport.performance.BreakdownSection

class AirlineSectionItem(
   val airlines: List<Any?>,
   val airlineNames: Map<Any?, String>,
   val airlineSettings: AirportSettings,
   val onAirlineSelected: (Any?) -> Unit
) : dp.n_2 {

   override fun invoke(itemScope: Any?, composerArg: Any?, changedArg: Any?): Any? {
      val composer = composerArg as l1.l_2
      val changed = changedArg as Int
      if (composer.D(changed and 1, (changed and 0x11) != 16)) {
         // The count is the number of places listed below this header, not the number of breakdown
         // labels.
         val count: Int = this.airlines.size
         val airlineNames = this.airlineNames
         val sectionItems = airlineNames.values.toList()
         // A breakdown without a display name falls back to the raw string as the selected label.
         val selected = airlineNames[airlineSettings.breakdown] ?: "AIRLINES"
         val onAirlineSelected = this.onAirlineSelected
         val invalid = composer.L(onAirlineSelected) or composer.L(airlineNames)
         var onItemClick = composer.g()
         if (invalid || onItemClick === l1.l_2.a_2.a) {
            onItemClick = AirlineSelectionHandler(airlineNames, onAirlineSelected)
            composer.F(onItemClick)
         }

         @Suppress("UNCHECKED_CAST")
         BreakdownSection(count, sectionItems, selected, onItemClick as (String) -> Unit, composer, 0)
      } else {
         composer.y()
      }

      return Unit
   }
}
