/*
 * Wraps a Function0 so that invoking the wrapper runs it, drops its result and returns Unit.
 */
package app.ar2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CallbackRunner implements Function0 {
    public final Function0 callback;

    public CallbackRunner(Function0 callback) {
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        callback.invoke();
        return Unit.INSTANCE;
    }
}
