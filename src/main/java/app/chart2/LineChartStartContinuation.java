/*
 * Suspension state for LineChartAnimationState.start. It holds the animation it belongs to, the
 * result of the last resumption and a label, and on resume it hands itself back to start.
 */
package app.chart2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "com.dorvenia.planefinder.ui.aircraft.detail.chart.LineChartAnimationState", f = "LineChart.kt", l = {113, 114}, m = "start")
public final class LineChartStartContinuation extends ContinuationImpl {
    public final LineChartAnimationState animation;
    public int label;
    public Object result;

    public LineChartStartContinuation(LineChartAnimationState lineAnimation, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.animation = lineAnimation;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        // The sign bit of label is set before re-entering start, and the lower bits are left
        // intact.
        this.label |= Integer.MIN_VALUE;
        return this.animation.start(this);
    }
}
