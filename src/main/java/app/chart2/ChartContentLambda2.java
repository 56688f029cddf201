/*
 * Callback that draws AltitudeSpeedChartKt.AltitudeSpeedChart from the telemetry list, time span,
 * modifier, stroke width, style, line animation state and the altitude and speed ranges captured
 * at construction. Unlike the sibling chart callbacks, it keeps no changed flags of its own.
 */
package app.chart2;

import androidx.compose.ui.Modifier;

import g2.v_2;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import l1.l_2;
import l1.z2_2;

public final class ChartContentLambda2 implements Function2 {
    public final LineChartAnimationState $animation;
    public final double $maxAltitude;
    public final double $maxSpeed;
    public final double $minAltitude;
    public final double $minSpeed;
    public final Modifier $modifier;
    public final float $strokeWidth;
    public final List $telemetry;
    public final v_2 $style;
    public final long $timeSpan;

    /**
     * The doubles arrive as min altitude, max altitude, min speed and max speed, in that order.
     * Passing them in another order swaps or inverts the axis ranges.
     */
    public ChartContentLambda2(List list, long j, Modifier modifier, float f, v_2 style, LineChartAnimationState lineAnimation, double d, double d10, double d11, double d12, int i) {
        this.$telemetry = list;
        this.$timeSpan = j;
        this.$modifier = modifier;
        this.$strokeWidth = f;
        this.$style = style;
        this.$animation = lineAnimation;
        this.$minAltitude = d;
        this.$maxAltitude = d10;
        this.$minSpeed = d11;
        this.$maxSpeed = d12;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        l_2 composerImpl = (l_2) obj;
        ((Number) obj2).intValue();
        // The flags argument is always the same constant passed through z2_2.a, not a value
        // derived from the caller.
        AltitudeSpeedChartKt.AltitudeSpeedChart(this.$telemetry, this.$timeSpan, this.$modifier, this.$strokeWidth, this.$style, this.$animation, this.$minAltitude, this.$maxAltitude, this.$minSpeed, this.$maxSpeed, composerImpl, z2_2.a(905969665));
        return Unit.INSTANCE;
    }
}
