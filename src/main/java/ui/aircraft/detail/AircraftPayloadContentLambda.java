/*
 * Captures a payload, provider and modifier, and on each invoke passes them with the supplied
 * composer to AircraftDetailAircraftInfoKt.AircraftInfo, returning Unit.
 */
package ui.aircraft.detail;

import androidx.compose.ui.Modifier;

import app.aircraft.Aircraft;

import com.dorvenia.planefinder.api.models.AircraftPayload;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AircraftPayloadContentLambda implements Function2 {
    public final AircraftPayload payload;
    public final Aircraft provider;
    public final Modifier modifier;

    public AircraftPayloadContentLambda(AircraftPayload payload, Aircraft provider, Modifier modifier, int changed) {
        this.payload = payload;
        this.provider = provider;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        l1.l_2 composer = (l1.l_2) composerObj;
        ((Integer) changedObj).getClass();
        // Built from the constant 1, so every call forwards the same flag value no matter what
        // Integer invoke receives.
        int changed = l1.z2_2.a(1);
        AircraftDetailAircraftInfoKt.AircraftInfo(payload, provider, modifier, composer, changed);
        return Unit.INSTANCE;
    }
}
