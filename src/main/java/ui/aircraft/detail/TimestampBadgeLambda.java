/*
 * Captures a boxed Long, an enabled flag and a modifier, and hands them to
 * AircraftDetailsKt.liveDataStatus whenever invoked, with 385 passed through l1.z2_2.a.
 */
package ui.aircraft.detail;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TimestampBadgeLambda implements Function2 {
    public final Long millis;
    public final boolean enabled;
    public final Modifier modifier;

    public TimestampBadgeLambda(Long millis, boolean enabled, Modifier modifier, int i) {
        this.millis = millis;
        this.enabled = enabled;
        this.modifier = modifier;
    }

    /**
     * The second argument must be a non-null Integer; its value is not read.
     */
    @Override
        // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        l1.l_2 composer = (l1.l_2) obj;
        ((Integer) obj2).getClass();
        AircraftDetailsKt.liveDataStatus(millis, enabled, modifier, composer, l1.z2_2.a(385));
        return Unit.INSTANCE;
    }
}
