/*
 * Sets the boolean state to true and then runs the action, in that order, so anything the action
 * reads from the state is already true.
 */
package app.screen;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.MutableState;

public final class ShowThenInvokeAction implements Function0 {
    public final Function0 action;
    public final MutableState state;

    public ShowThenInvokeAction(MutableState state, Function0 action) {
        this.action = action;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        this.state.setValue(Boolean.TRUE);
        this.action.invoke();
        return Unit.INSTANCE;
    }
}
