/*
 * Captures an aircraft payload, its handler, a FetchResult, an enabled flag and two modifiers.
 * Each time it is invoked, it forwards them with the supplied Composer to
 * AircraftDetailsKt.AircraftDetails. It returns Unit, so callers use it only for what it draws.
 */
package app.aircraft.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.aircraft.Aircraft;
import hk.FetchResult;

import com.dorvenia.planefinder.api.models.AircraftPayload;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AircraftCardContent implements Function2 {
    public final AircraftPayload aircraft;
    public final Aircraft handler;
    public final FetchResult settings;
    public final boolean enabled;
    public final Modifier modifier;
    public final Modifier trailingModifier;

    public AircraftCardContent(AircraftPayload aircraft, Aircraft handler, FetchResult settings, boolean enabled, Modifier modifier, Modifier trailingModifier, int changed) {
        this.aircraft = aircraft;
        this.handler = handler;
        this.settings = settings;
        this.enabled = enabled;
        this.modifier = modifier;
        this.trailingModifier = trailingModifier;
    }

    @Override
    public final Object invoke(Object composerParam, Object changedParam) {
        // The second argument is only cast to Integer. A null there throws NullPointerException
        // and any other type throws ClassCastException.
        Composer composer = (Composer) composerParam;
        ((Integer) changedParam).getClass();
        // Flags come from the constant 1, so every call passes the same value whatever the caller
        // sent.
        int changed = RecomposeScopeImplKt.updateChangedFlags(1);
        AircraftDetailsKt.AircraftDetails(aircraft, handler, settings, enabled, modifier, trailingModifier, composer, changed);
        return Unit.INSTANCE;
    }
}
