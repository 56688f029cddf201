package app.chart2;

import g2.l_2;
import g2.n_2;
import g2.p_2;

import kotlin.jvm.functions.Function0;

/**
 * Each call builds a fresh path holding only the animated prefix of $path, so the line grows as
 * progress rises.
 */
public final class LinePathProvider implements Function0 {
    public final LineChartAnimationState $animation;
    public final l_2 $path;

    public LinePathProvider(LineChartAnimationState lineAnimation, l_2 drawPath) {
        this.$animation = lineAnimation;
        this.$path = drawPath;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        l_2 drawPathA = p_2.a();
        LineChartAnimationState lineAnimation = this.$animation;
        lineAnimation.pathPoints.a(this.$path);
        n_2 pathMeasureHelper = lineAnimation.pathPoints;
        // For example, a path 200 long at progress 0.25 yields the segment from 0 to 50.
        float fFloatValue = ((Number) lineAnimation.progress.e()).floatValue();
        // Copy only the part of the line that the animation progress has reached.
        pathMeasureHelper.b(0.0f, pathMeasureHelper.a.getLength() * fFloatValue, drawPathA);
        return drawPathA;
    }
}
