/*
 * Click callback that, on each invocation, passes the captured mode and both strings in that order
 * to a three-argument function; that function's result is discarded and Unit is returned.
 */
package app.ui.filter;

import com.dorvenia.planefinder.ui.timeline.TimelineMode;

import kotlin.jvm.functions.Function3;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// Passes the timeline mode and the two captured strings to the select callback.
public final class TimelineSelectAction implements Function0 {
    public final Function3 onSelect;
    public final TimelineMode mode;
    /**
     * Both strings are forwarded exactly as captured.
     */
    public final String startText, endText;

    public TimelineSelectAction(Function3 onSelect, TimelineMode mode, String startText, String endText) {
        this.onSelect = onSelect;
        this.mode = mode;
        this.startText = startText;
        this.endText = endText;
    }

    @Override
    public final Object invoke() {
        this.onSelect.invoke(this.mode, this.startText, this.endText);
        return Unit.INSTANCE;
    }
}
