/*
 * Callback that receives a timestamp as a boxed Long and wraps it, with the start and selection
 * callbacks, in a GlobalPlaybackClickAction. It then asks GlobalPlaybackSetupSheetKt.hideSheet to
 * hide the captured sheet in the captured coroutine scope with that action.
 */
package app.screen;

import app.ui.ModalSheetState;

import coroutines.CoroutineScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class TrackingCallback implements Function1 {
    public final CoroutineScope scope;
    public final ModalSheetState dataSource;
    public final Function0 onStart;
    public final Function1 onSelected;

    public TrackingCallback(CoroutineScope coroutineScope, ModalSheetState modalSheetState, Function0 onStart, Function1 onSelected) {
        this.scope = coroutineScope;
        this.dataSource = modalSheetState;
        this.onStart = onStart;
        this.onSelected = onSelected;
    }

    @Override
    public final Object invoke(Object obj) {
        long longValue = (Long) obj;
        // A new action is created on each call so it carries this timestamp; the callbacks are
        // passed on without being run here.
        GlobalPlaybackClickAction globalPlaybackClickAction = new GlobalPlaybackClickAction(longValue, onStart, onSelected);
        GlobalPlaybackSetupSheetKt.hideSheet(dataSource, globalPlaybackClickAction, scope);
        return Unit.INSTANCE;
    }
}
