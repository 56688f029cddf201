/*
 * Holds the payload, provider, modifier and flags for AircraftDetailHeaderKt.AircraftTitle, and
 * repeats that call each time it is invoked with a composer argument, returning Unit.
 */
package ui.aircraft.detail;

import androidx.compose.ui.Modifier;

import app.aircraft.Aircraft;

import com.dorvenia.planefinder.api.models.AircraftPayload;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AircraftHeaderLambda implements Function2 {
    public final AircraftPayload payload;
    public final Aircraft provider;
    public final Modifier modifier;
    public final int changed;

    public AircraftHeaderLambda(AircraftPayload payload, Aircraft provider, Modifier modifier, int changed) {
        this.payload = payload;
        this.provider = provider;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        l1.l_2 composer = (l1.l_2) composerObj;
        ((Integer) changedObj).getClass();
        // Only the stored flags feed this value, with bit 0 set first, so a stored 4 becomes 5;
        // the Integer given to invoke is type-checked but not read.
        int changed = l1.z2_2.a(this.changed | 1);
        AircraftDetailHeaderKt.AircraftTitle(payload, provider, modifier, composer, changed);
        return Unit.INSTANCE;
    }
}
