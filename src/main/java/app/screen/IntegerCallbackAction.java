/*
 * No-argument action that calls the captured callback with the int fixed at construction, boxed to
 * Integer, so one callback can be bound to many values.
 */
package app.screen;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class IntegerCallbackAction implements Function0 {
    public final Function1<Integer, Unit> callback;
    public final int value;

    public IntegerCallbackAction(int value, Function1 callback) {
        this.callback = callback;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        Integer value = this.value;

        this.callback.invoke(value);

        return Unit.INSTANCE;
    }
}
