/*
 * Holds an aircraft payload, an aircraft and a selection flag so that
 * AircraftSummaryKt.AircraftSummary can be called later as a two-argument function.
 */
package app.aircraft.ui;

import com.dorvenia.planefinder.api.models.AircraftPayload;

import l1.z2_2;

import app.aircraft.Aircraft;

public final class AircraftCardContent implements kotlin.jvm.functions.Function2 {
    public final AircraftPayload payload;
    public final Aircraft aircraft;
    public final boolean selected;

    public AircraftCardContent(AircraftPayload aircraftPayload, Aircraft aircraft, boolean selected, int changed) {
        this.payload = aircraftPayload;
        this.aircraft = aircraft;
        this.selected = selected;
    }

    public final Object invoke(Object obj, Object obj2) {
        l1.l_2 composer = (l1.l_2) obj;
        // The flags are rebuilt from the constant 1 on each call and do not depend on the second
        // argument.
        int flags = z2_2.a(1);
        AircraftSummaryKt.AircraftSummary(this.payload, this.aircraft, this.selected, composer, flags);
        return kotlin.Unit.INSTANCE;
    }
}
