/*
 * Turns a clicked label back into its map key by the label's position among the values; an unknown
 * label passes null on.
 */
package app.airport.performance

class AirlineSelectionHandler(
   val airlineNames: Map<Any?, String>,
   val onAirlineSelected: (Any?) -> Unit
) : (String) -> Unit {
   override operator fun invoke(label: String) {
      val airlineNames = this.airlineNames
      val key = airlineNames.keys.elementAtOrNull(airlineNames.values.indexOf(label))
      onAirlineSelected.invoke(key)
   }
}
