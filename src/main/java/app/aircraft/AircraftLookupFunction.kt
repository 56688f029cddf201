/*
 * Packs two behaviours into one function object, selected by kind. Kind 0 looks up an aircraft for
 * a string argument using the captured lookup type; any other kind calls the argument as a block
 * on the captured value and returns Unit.
 */
package app.aircraft

class AircraftLookupFunction(
    private val kind: Int,
    private val capturedValue: Any?
) : (Any?) -> Any? {

    override fun invoke(any: Any?): Any? {
        return when(kind) {
            0 -> {
                val argument = capturedValue as AircraftRegistry.AircraftLookupType
                val callsign = any as String
                // Ordinal 0 delegates to findAircraft. Ordinals 1 and 2 return the first aircraft,
                // in map iteration order, whose callsign or flight number equals the string, or
                // null if none matches.
                when(argument.ordinal) {
                    0 -> AircraftRepository.findAircraft(callsign)
                    1 -> AircraftRepository
                        .aircraftMap()
                        .values
                        .firstOrNull { it.aircraft.callsign == callsign }
                    2 -> AircraftRepository
                        .aircraftMap()
                        .values
                        .firstOrNull { it.aircraft.flightNumber == callsign }
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            else -> {
                val block = any as (Any?) -> Unit
                block(capturedValue)
                Unit
            }
        }
    }
}
