/*
 * Captures an aircraft payload, a showDetails flag, an action callback and a modifier. On each
 * two-argument invoke it hands them unchanged to AircraftDetailsKt2.AircraftAgeSection, together
 * with the first argument, so every call renders with the values fixed at construction.
 */
package ui.aircraft.detail;

import androidx.compose.ui.Modifier;

import com.dorvenia.planefinder.api.models.AircraftPayload;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class AircraftActionLambda implements Function2 {
    public final AircraftPayload aircraft;
    public final boolean showDetails;
    public final Function1 onAction;
    public final Modifier modifier;

    public AircraftActionLambda(AircraftPayload aircraftPayload, boolean showDetails, Function1 onAction, Modifier modifier, int i) {
        this.aircraft = aircraftPayload;
        this.showDetails = showDetails;
        this.onAction = onAction;
        this.modifier = modifier;
    }

    /**
     * The first argument is passed on as the last object argument. The second must be a non-null
     * Integer, since the cast and getClass throw otherwise, but its value is never read.
     */
    @Override
        // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        l1.l_2 composer = (l1.l_2) obj;
        ((Integer) obj2).getClass();
        AircraftDetailsKt2.AircraftAgeSection(aircraft, showDetails, onAction, modifier, composer, l1.z2_2.a(1));
        return Unit.INSTANCE;
    }
}
