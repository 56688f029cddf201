/*
 * Binds an int to a one-argument callback so it can run as a no-argument action. Each invoke boxes
 * the stored value and passes it to the callback.
 */
package account;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class IndexCallbackAction implements Function0 {
    public final Function1 callback;
    public final int value;

    public IndexCallbackAction(int value, Function1 function1) {
        this.callback = function1;
        this.value = value;
    }

    @Override
    public Object invoke() {
        this.callback.invoke(Integer.valueOf(this.value));
        return Unit.INSTANCE;
    }
}
