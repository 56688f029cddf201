/*
 * Passes an update only while isPollDue is false; the update itself is never inspected.
 */
package app.map2

import app.aircraft.AircraftManager

public class SignalFilter constructor() : Function1<AircraftManager.AircraftUpdate<*>, Boolean> {
    public override fun invoke(signal: AircraftManager.AircraftUpdate<*>): Boolean = !AircraftManager.isPollDue()
}
