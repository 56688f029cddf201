/*
 * Binds a fixed long to a one-argument callback so it can be passed where a no-argument action is
 * expected. Each invoke calls the callback with that value, boxed to a Long because Function1
 * takes Object.
 */
package app.screen;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class InvokeWithLongAction implements Function0 {
    public final Function1 action;
    public final long value;

    public InvokeWithLongAction(Function1 function1, long j) {
        this.action = function1;
        this.value = j;
    }

    @Override
    public final Object invoke() {
        this.action.invoke(this.value);
        return Unit.INSTANCE;
    }
}
