/*
 * Callback that takes a timestamp as a boxed Long and seeks the captured GlobalPlaybackManager to
 * it, passing null as the second seek argument.
 */
package app.screen;

import app.aircraft.GlobalPlaybackManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class TimestampCallback implements Function1 {
    public final GlobalPlaybackManager owner;

    public TimestampCallback(GlobalPlaybackManager globalPlaybackManager) {
        this.owner = globalPlaybackManager;
    }

    @Override
    public final Object invoke(Object obj) {
        // An argument that is not a Long fails this cast with ClassCastException.
        long longValue = (Long) obj;
        int defaultMode = GlobalPlaybackManager.defaultMode;
        this.owner.seek(longValue, null);
        return Unit.INSTANCE;
    }
}
