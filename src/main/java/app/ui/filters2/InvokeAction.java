/*
 * Calls the captured Function0 and returns Unit. Both kind branches do the same thing, so kind
 * does not change the outcome, and the callback's own return value is dropped.
 */
package app.ui.filters2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class InvokeAction implements Function0 {
    public final int kind;
    public final Function0 callback;

    public InvokeAction(int kind, Function0 callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: this.callback.invoke(); return Unit.INSTANCE;
            default: this.callback.invoke(); return Unit.INSTANCE;
        }
    }
}
