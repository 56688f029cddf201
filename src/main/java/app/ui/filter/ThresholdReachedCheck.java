package app.ui.filter;

import kotlin.jvm.functions.Function0;

// True once the current value reaches the threshold; false when there is no threshold.
public final class ThresholdReachedCheck implements Function0 {
    public final Double threshold;
    public final Function0 currentValue;

    public ThresholdReachedCheck(Double threshold, Function0 currentValue) {
        this.threshold = threshold;
        this.currentValue = currentValue;
    }

    @Override
    public final Object invoke() {
        Number number = this.threshold;
        // Equal counts as reached: threshold 10.0 and current 10.0 give true. With no threshold,
        // `currentValue` is never invoked.
        return Boolean.valueOf(number != null && ((Number) this.currentValue.invoke()).doubleValue() >= number.doubleValue());
    }
}
