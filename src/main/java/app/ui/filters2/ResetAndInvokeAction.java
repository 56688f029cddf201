/*
 * Click action that sets one state flag to true and another to false, then runs the captured
 * callback.
 */
package app.ui.filters2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.MutableState;

public final class ResetAndInvokeAction implements Function0 {
    public final Function0 onAction;
    public final MutableState firstState;
    public final MutableState secondState;

    public ResetAndInvokeAction(Function0 function0, MutableState mutableState, MutableState mutableState2) {
        this.onAction = function0;
        this.firstState = mutableState;
        this.secondState = mutableState2;
    }

    @Override
    public final Object invoke() {
        // Both states are written before onAction runs, so the action already sees firstState as
        // true and secondState as false.
        this.firstState.setValue(Boolean.TRUE);
        this.secondState.setValue(Boolean.FALSE);
        this.onAction.invoke();
        return Unit.INSTANCE;
    }
}
