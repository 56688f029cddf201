/*
 * Replays performanceBar when Compose recomposes that call. The eight fields hold the arguments of
 * the call that created this object, and invoke passes them back unchanged together with the
 * composer that Compose supplies.
 */
package app.airport.performance;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.dorvenia.planefinder.api.models.Stat;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Restart lambda that replays performanceBar with the captured stat, scale, modifier and colours. */
public final class PerformanceBarRestart implements Function2<Composer, Integer, Unit> {
    private final Stat stat;
    private final float scale;
    private final Modifier modifier;
    private final long onTimeColor;
    private final long delayedColor;
    private final long veryDelayedColor;
    private final long cancelledColor;
    private final int changed;

    public PerformanceBarRestart(Stat stat, float scale, Modifier modifier, long onTimeColor, long delayedColor,
            long veryDelayedColor, long cancelledColor, int changed) {
        this.stat = stat;
        this.scale = scale;
        this.modifier = modifier;
        this.onTimeColor = onTimeColor;
        this.delayedColor = delayedColor;
        this.veryDelayedColor = veryDelayedColor;
        this.cancelledColor = cancelledColor;
        this.changed = changed;
    }

    @Override
    public Unit invoke(Composer composer, Integer force) {
        // Setting bit 0 of changed asks for a forced recomposition instead of a skip.
        // updateChangedFlags then adjusts the stored flags before they are reused. The Integer
        // argument is not read.
        AirportPerformanceScreenKt2Kt.performanceBar(stat, scale, modifier, onTimeColor, delayedColor, veryDelayedColor,
                cancelledColor, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
