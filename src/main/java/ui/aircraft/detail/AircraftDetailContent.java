/*
 * Composable content lambda that redraws the flight info view from values fixed at construction.
 * Each invoke passes the payload, aircraft, both booleans, close callback, modifier and view model
 * unchanged to FlightInfoScreens.showFlightInfo, together with the Composer it receives.
 */
package ui.aircraft.detail;

import androidx.compose.ui.Modifier;

import com.dorvenia.planefinder.api.models.AircraftPayload;

import app.aircraft.Aircraft;
import app.aircraft.ui.AircraftViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import runtime.ChangedFlagsUtil;
import runtime.Composer;

public final class AircraftDetailContent implements Function2 {
    public final boolean $compact;
    public final boolean $expanded;
    public final Aircraft $state;
    public final AircraftPayload $payload;
    public final AircraftViewModel flags;
    public final Function1 onClose;
    public final Modifier $modifier;

    /**
     * $expanded takes the first boolean and $compact the second; swapping them at the call site
     * still compiles but exchanges their roles.
     */
    public AircraftDetailContent(AircraftPayload aircraftPayload, Aircraft aircraft, boolean z, boolean z2, Function1 function1, Modifier modifier, AircraftViewModel aircraftViewModel, int i) {
        this.$payload = aircraftPayload;
        this.$state = aircraft;
        this.$expanded = z;
        this.$compact = z2;
        this.onClose = function1;
        this.$modifier = modifier;
        this.flags = aircraftViewModel;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ((Number) obj2).intValue();
        // The flags passed on come from the constant 1 every time, so the caller's int only has to
        // be a Number for the unboxing of the second argument to succeed.
        FlightInfoScreens.showFlightInfo(this.$payload, this.$state, this.$expanded, this.$compact, this.onClose, this.$modifier, this.flags, (Composer) obj, ChangedFlagsUtil.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
