/*
 * No-argument action that forwards the payload's arrival airport IATA code to a captured callback;
 * it reads the arrival airport, not the departure one.
 */
package ui.aircraft.detail;

import com.dorvenia.planefinder.api.models.AircraftPayload;

import app.airport.Airport;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class OriginClickAction implements Function0 {
    public final AircraftPayload $payload;
    public final Function1 onSelect;

    public OriginClickAction(AircraftPayload aircraftPayload, Function1 function1) {
        this.$payload = aircraftPayload;
        this.onSelect = function1;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Airport airport = this.$payload.getArrivalAirport();
        // With no arrival airport, the callback is not called and Unit is returned.
        if (airport != null) {
            String str = airport.getIata();
            this.onSelect.invoke(str);
        }
        return Unit.INSTANCE;
    }
}
