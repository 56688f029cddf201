/*
 * Callback that passes TimelineAction.GlobalPlayback to the captured onAction each time it runs.
 */
package app.screen;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import purchase.TimelineAction;

public final class GlobalPlaybackAction implements Function0 {
    public final Function1 onAction;

    public GlobalPlaybackAction(Function1 onAction) {
        this.onAction = onAction;
    }

    @Override
    public final Object invoke() {
        this.onAction.invoke(TimelineAction.GlobalPlayback);
        return Unit.INSTANCE;
    }
}
