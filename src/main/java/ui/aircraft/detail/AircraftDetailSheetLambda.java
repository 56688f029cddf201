/*
 * Binds an aircraft, an expanded flag with its toggle callback, a visibility flag, a dismiss
 * callback and a modifier. On invoke it forwards them, with the first argument, to
 * FlightInfoScreens.showFlightStatus in that same order.
 */
package ui.aircraft.detail;

import androidx.compose.ui.Modifier;

import com.dorvenia.planefinder.api.models.AircraftPayload;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class AircraftDetailSheetLambda implements Function2 {
    public final AircraftPayload aircraft;
    public final boolean expanded;
    public final Function1 onToggle;
    public final boolean visible;
    public final Function0 onDismiss;
    public final Modifier modifier;

    public AircraftDetailSheetLambda(AircraftPayload payload, boolean expanded, Function1 onToggle, boolean visible, Function0 onDismiss, Modifier modifier, int i) {
        this.aircraft = payload;
        this.expanded = expanded;
        this.onToggle = onToggle;
        this.visible = visible;
        this.onDismiss = onDismiss;
        this.modifier = modifier;
    }

    /**
     * Unlike most lambdas in this package, this one passes 24577 rather than 1 through l1.z2_2.a.
     * The second argument is only checked for being a non-null Integer.
     */
    @Override
        // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        l1.l_2 composer = (l1.l_2) obj;
        ((Integer) obj2).getClass();
        FlightInfoScreens.showFlightStatus(aircraft, expanded, onToggle, visible, onDismiss, modifier, composer, l1.z2_2.a(24577));
        return Unit.INSTANCE;
    }
}
