/*
 * Click handler that passes its stored int to onToggle only when enabled is false. When enabled is
 * true, invoke does nothing but return Unit.
 */
package account;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ToggleAction implements Function0 {
    public final boolean enabled;
    public final Function1 onToggle;
    public final int $changed;

    public ToggleAction(boolean enabled, Function1 function1, int i) {
        this.enabled = enabled;
        this.onToggle = function1;
        this.$changed = i;
    }

    @Override
    public Object invoke() {
        if (!this.enabled) {
            this.onToggle.invoke(Integer.valueOf(this.$changed));
        }
        return Unit.INSTANCE;
    }
}
