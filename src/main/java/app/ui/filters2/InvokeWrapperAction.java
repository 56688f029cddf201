/*
 * Calls the captured Function0 and returns Unit in place of whatever the callback returned.
 */
package app.ui.filters2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class InvokeWrapperAction implements Function0 {
    public final Function0 callback;

    public InvokeWrapperAction(Function0 callback) {
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        this.callback.invoke();
        return Unit.INSTANCE;
    }
}
