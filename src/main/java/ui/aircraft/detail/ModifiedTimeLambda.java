/*
 * Stores a modifier and a time in milliseconds, and on each invoke passes them to
 * GaugeScaleKt.gaugeIndicator with the supplied composer.
 */
package ui.aircraft.detail;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ModifiedTimeLambda implements Function2 {
    public final Modifier modifier;
    public final long timeMillis;

    public ModifiedTimeLambda(int changed, long timeMillis, Modifier modifier) {
        this.modifier = modifier;
        this.timeMillis = timeMillis;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        l1.l_2 composer = (l1.l_2) composerObj;
        ((Integer) changedObj).getClass();
        // The flag value is computed inline from the constant 1 and passed first, ahead of the
        // stored time and modifier.
        GaugeScaleKt.gaugeIndicator(l1.z2_2.a(1), timeMillis, modifier, composer);
        return Unit.INSTANCE;
    }
}
