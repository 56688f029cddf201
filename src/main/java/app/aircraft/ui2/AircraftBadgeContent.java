/*
 * Holds one fixed set of arguments. Each time it is invoked as a two-argument function with a
 * Composer and a changed value, it passes them into FlightInfoKt.FlightTimes. Every field is set
 * once in the constructor and forwarded unchanged, so one instance redraws the same data on each
 * call.
 */
package app.aircraft.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.aircraft.Aircraft;

import com.dorvenia.planefinder.api.models.AircraftPayload;

import com.dorvenia.planefinder.data.settings.DistanceUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AircraftBadgeContent implements Function2 {
    public final AircraftPayload aircraft;
    public final Aircraft handler;
    public final DistanceUnit settings;
    public final boolean enabled;
    public final boolean expanded;
    public final Modifier modifier;
    public final Modifier trailingModifier;

    public AircraftBadgeContent(AircraftPayload aircraft, Aircraft handler, DistanceUnit settings, boolean enabled, boolean expanded, Modifier modifier, Modifier trailingModifier, int changed) {
        this.aircraft = aircraft;
        this.handler = handler;
        this.settings = settings;
        this.enabled = enabled;
        this.expanded = expanded;
        this.modifier = modifier;
        this.trailingModifier = trailingModifier;
    }

    @Override
    public final Object invoke(Object composerParam, Object changedParam) {
        // Both arguments are cast. A first argument that is not a Composer, or a second that is
        // not an Integer, fails with ClassCastException before anything is drawn.
        Composer composer = (Composer) composerParam;
        ((Integer) changedParam).getClass();
        // The flags passed on come from the constant 1 alone, so the incoming changed value has no
        // effect on them.
        int changed = RecomposeScopeImplKt.updateChangedFlags(1);
        FlightInfoKt.FlightTimes(aircraft, handler, settings, enabled, expanded, modifier, trailingModifier, composer, changed);
        return Unit.INSTANCE;
    }
}
