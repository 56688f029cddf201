/*
 * Action that sets a visibility state to false and then reports the captured float value to a
 * callback.
 */
package app.screen;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.MutableState;

public final class DismissAction implements Function0 {
    public final Function1 callback;
    public final float value;
    public final MutableState visibleState;

    public DismissAction(Function1 callback, float value, MutableState visibleState) {
        this.callback = callback;
        this.value = value;
        this.visibleState = visibleState;
    }

    @Override
    public final Object invoke() {
        // Visibility is cleared before the callback runs, so the callback already sees the hidden
        // state.
        this.visibleState.setValue(Boolean.FALSE);


        this.callback.invoke(this.value);

        return Unit.INSTANCE;
    }
}
