/*
 * Click action that reports the opposite of the stored checked value to onToggle, e.g. checked =
 * true sends false.
 */
package app.airport.board;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ToggleInvoker implements Function0 {
    public final Function1 onToggle;
    public final boolean checked;

    public ToggleInvoker(Function1 onToggle, boolean checked) {
        this.onToggle = onToggle;
        this.checked = checked;
    }

    @Override
    public final Object invoke() {
        // checked is fixed at construction, so this invoker must be rebuilt after each toggle to
        // report the new opposite value.
        this.onToggle.invoke(Boolean.valueOf(!this.checked));
        return Unit.INSTANCE;
    }
}
