/*
 * Bundles an aircraft payload, a handler, an enabled flag, a distance unit, two modifiers and
 * three Airport values. On each invoke it passes them in that same order to
 * FlightInfoKt.RouteSection, followed by the Composer and the derived flags. Nothing changes after
 * construction, so repeated invocations draw the same route section.
 */
package app.aircraft.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.aircraft.Aircraft;
import app.airport.Airport;

import com.dorvenia.planefinder.api.models.AircraftPayload;

import com.dorvenia.planefinder.data.settings.DistanceUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AircraftListItemContent implements Function2 {
    public final AircraftPayload aircraft;
    public final Aircraft handler;
    public final boolean enabled;
    public final DistanceUnit settings;
    public final Modifier modifier;
    public final Modifier trailingModifier;
    /**
     * The three Airport fields are forwarded by position as left, centre and right. Swapping the
     * constructor arguments swaps what RouteSection receives in those slots.
     */
    public final Airport leftIcon;
    public final Airport centerIcon;
    public final Airport rightIcon;

    public AircraftListItemContent(AircraftPayload aircraft, Aircraft handler, boolean enabled, DistanceUnit settings, Modifier modifier, Modifier trailingModifier, Airport leftIcon, Airport centerIcon, Airport rightIcon, int changed) {
        this.aircraft = aircraft;
        this.handler = handler;
        this.enabled = enabled;
        this.settings = settings;
        this.modifier = modifier;
        this.trailingModifier = trailingModifier;
        this.leftIcon = leftIcon;
        this.centerIcon = centerIcon;
        this.rightIcon = rightIcon;
    }

    @Override
    public final Object invoke(Object composerParam, Object changedParam) {
        Composer composer = (Composer) composerParam;
        ((Integer) changedParam).getClass();
        // Flags derive from the constant 1 rather than from the changed value received.
        int changed = RecomposeScopeImplKt.updateChangedFlags(1);
        FlightInfoKt.RouteSection(aircraft, handler, enabled, settings, modifier, trailingModifier, leftIcon, centerIcon, rightIcon, composer, changed);
        return Unit.INSTANCE;
    }
}
