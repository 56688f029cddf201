/*
 * Re-invokes drawSegment with the stored fraction and color and the given Composer, ignoring
 * invoke's second argument.
 */
package app.airport.performance;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ScaledLayoutLambda implements Function2 {
    public final float fraction;
    public final long color;
    public final int changed;

    /**
     * Constructor order is fraction, changed, color, while drawSegment takes fraction, flags,
     * color, composer. The changed value gets bit 0 set, so 2 becomes 3.
     */
    public ScaledLayoutLambda(float fraction, int changed, long color) {
        this.fraction = fraction;
        this.color = color;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        AirportPerformanceScreenKt2Kt.drawSegment(this.fraction, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.color, (Composer) composerObject);
        return Unit.INSTANCE;
    }
}
