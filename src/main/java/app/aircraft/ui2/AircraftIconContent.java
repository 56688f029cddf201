/*
 * Replays its captured aircraft, handler, enabled flag and modifier into FlightInfoKt.ProgressBar
 * whenever it is invoked with a Composer. Unlike the neighbouring wrappers, it keeps the flags
 * given at construction and reuses them on each call.
 */
package app.aircraft.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.aircraft.Aircraft;

import com.dorvenia.planefinder.api.models.AircraftPayload;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AircraftIconContent implements Function2 {
    public final AircraftPayload aircraft;
    public final Aircraft handler;
    public final boolean enabled;
    public final Modifier modifier;
    /**
     * Changed flags captured at construction and read on every invoke.
     */
    public final int flags;

    public AircraftIconContent(AircraftPayload aircraft, Aircraft handler, boolean enabled, Modifier modifier, int flags) {
        this.aircraft = aircraft;
        this.handler = handler;
        this.enabled = enabled;
        this.modifier = modifier;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerParam, Object changedParam) {
        Composer composer = (Composer) composerParam;
        ((Integer) changedParam).getClass();
        // Bit 0 is forced on over the stored flags before updateChangedFlags adjusts them; for
        // example, a stored 4 becomes 5.
        int changed = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        FlightInfoKt.ProgressBar(aircraft, handler, enabled, modifier, composer, changed);
        return Unit.INSTANCE;
    }
}
