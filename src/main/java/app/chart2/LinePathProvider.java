/*
 * Supplies a fresh Path on each invoke, holding the leading part of the stored line path as far as
 * the animation's progress value has reached.
 */
package app.chart2;

import androidx.compose.ui.graphics.AndroidPath_androidKt;
import androidx.compose.ui.graphics.Path;
import androidx.compose.ui.graphics.PathMeasure;

import kotlin.jvm.functions.Function0;

public final class LinePathProvider implements Function0<Path> {
    public final LineAnimation $animation;
    public final Path $path;

    public LinePathProvider(LineAnimation lineAnimation, Path drawPath) {
        this.$animation = lineAnimation;
        this.$path = drawPath;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Path invoke() {
        // A new Path per call means paths returned earlier are not changed by later calls.
        Path drawPathA = AndroidPath_androidKt.Path();
        LineAnimation lineAnimation = this.$animation;
        // forceClosed is false, so the measured length covers only the open line, without a
        // segment back to its start.
        lineAnimation.getPathPoints().setPath(this.$path, false);
        PathMeasure pathMeasureHelper = lineAnimation.getPathPoints();
        // Progress is read as a fraction. With a path length of 200 and progress 0.25, the copied
        // segment is the first 50 units; progress 1 copies the whole line.
        float fFloatValue = ((Number) lineAnimation.getProgress().getValue()).floatValue();
        // Copy only the part of the line that the animation progress has reached.
        pathMeasureHelper.getSegment(0.0f, pathMeasureHelper.getLength() * fFloatValue, drawPathA, true);
        return drawPathA;
    }
}
