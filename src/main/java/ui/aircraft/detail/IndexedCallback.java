/*
 * No-argument action that calls a captured one-argument callback with the index fixed at
 * construction, boxed as an Integer.
 */
package ui.aircraft.detail;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class IndexedCallback implements Function0 {
    public final Function1 callback;
    public final int index;

    public IndexedCallback(int i, Function1 function1) {
        this.callback = function1;
        this.index = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The callback receives an Integer, so it must not cast the value to another number type.
        this.callback.invoke(Integer.valueOf(this.index));
        return Unit.INSTANCE;
    }
}
