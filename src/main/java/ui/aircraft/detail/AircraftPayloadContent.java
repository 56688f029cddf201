/*
 * Composable content lambda that rebuilds the sheet through AircraftDetailHeaderKt.MFSheet from a
 * payload, a flight candidate and four callbacks captured at construction. Unlike most of the
 * sibling lambdas, it keeps the caller's changed flags and passes them through Compose's own
 * updateChangedFlags.
 */
package ui.aircraft.detail;

import com.dorvenia.planefinder.api.models.AircraftPayload;

import app.myflights2.MyFlightCandidate;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class AircraftPayloadContent implements Function2 {
    public final int $$changed;
    public final Function1 $onAircraftClick;
    public final Function1 $onAirportClick;
    public final Function0 $onDismiss;
    public final Function1 $onFlightTap;
    public final AircraftPayload $payload;
    public final MyFlightCandidate $state;

    /**
     * The Function1 parameters in second, third and sixth place become $onFlightTap,
     * $onAircraftClick and $onAirportClick. All three share one type, so a reordered call still
     * compiles.
     */
    public AircraftPayloadContent(AircraftPayload aircraftPayload, Function1 function1, Function1 function12, MyFlightCandidate myFlightCandidate, Function0 function0, Function1 function13, int i) {
        this.$payload = aircraftPayload;
        this.$onFlightTap = function1;
        this.$onAircraftClick = function12;
        this.$state = myFlightCandidate;
        this.$onDismiss = function0;
        this.$onAirportClick = function13;
        this.$$changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The second argument is not read. OR-ing 1 sets the lowest bit of the stored flags before
        // conversion; for example, a stored 6 becomes 7.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        AircraftDetailHeaderKt.MFSheet(this.$payload, this.$onFlightTap, this.$onAircraftClick, this.$state, this.$onDismiss, this.$onAirportClick, (Composer) obj, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
