/*
 * Composable content lambda that draws a flight route through AirportComposables.FlightRoute from
 * a flight status, three airports and a modifier captured at construction.
 */
package ui.aircraft.detail;

import androidx.compose.ui.Modifier;

import com.dorvenia.planefinder.api.models.FlightStatus;

import app.airport.Airport;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import runtime.ChangedFlagsUtil;
import runtime.Composer;

public final class FlightStatusContent implements Function2 {
    public final Airport $onAircraft$delegate;
    public final Airport $onOrigin$delegate;
    public final Airport $airport;
    public final FlightStatus $flightStatus;
    public final Modifier modifier;

    /**
     * The three Airport parameters map in order to $onOrigin$delegate, $onAircraft$delegate and
     * $airport, and go to FlightRoute in that same order. Since they share one type, a swap still
     * compiles.
     */
    public FlightStatusContent(FlightStatus flightStatus, Airport airport, Airport airport2, Airport airport3, Modifier modifier, int i) {
        this.$flightStatus = flightStatus;
        this.$onOrigin$delegate = airport;
        this.$onAircraft$delegate = airport2;
        this.$airport = airport3;
        this.modifier = modifier;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Flags are fixed at updateChangedFlags(1), and the second argument is not read at all.
        int updateChangedFlags = ChangedFlagsUtil.updateChangedFlags(1);
        AirportComposables.FlightRoute(this.$flightStatus, this.$onOrigin$delegate, this.$onAircraft$delegate, this.$airport, this.modifier, (Composer) obj, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
