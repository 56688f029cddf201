/*
 * Supplies the aircraft's altitude as an Integer narrowed by an int cast, or null when the getter
 * was built without an aircraft.
 */
package app.aircraft.ui;

import app.aircraft.Aircraft;

public final class AircraftAltitudeGetter implements kotlin.jvm.functions.Function0 {

    public final Aircraft aircraft;

    public AircraftAltitudeGetter(Aircraft aircraft) {
        this.aircraft = aircraft;
    }

    public final Object invoke() {
        Integer num;
        if (this.aircraft != null) {
            num = (int) this.aircraft.altitude;
        } else {
            num = null;
        }
        return num;
    }
}
