package app.airport.performance;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Restart lambda that replays drawSegment with the captured height, flags and colour. */
public final class DrawSegmentRestart implements Function2<Composer, Integer, Unit> {
    private final float height;
    private final int changed;
    private final long color;

    public DrawSegmentRestart(float height, int changed, long color) {
        this.height = height;
        this.changed = changed;
        this.color = color;
    }

    @Override
    public Unit invoke(Composer composer, Integer force) {
        AirportPerformanceScreenKt2Kt.drawSegment(height, RecomposeScopeImplKt.updateChangedFlags(changed | 1), color, composer);
        return Unit.INSTANCE;
    }
}
