/*
 * No-argument action picked by kind: 0 passes ChartState.Altitude to a captured one-argument
 * callback, and any other kind clears a captured MutableState to null.
 */
package ui.aircraft.detail;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.MutableState;

public final class DeferredAction implements Function0 {
    public final int kind;
    public final Object target;

    /**
     * target must match kind, because it is cast only when invoke runs.
     */
    public DeferredAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                ((Function1) obj).invoke(ChartState.Altitude);
                return Unit.INSTANCE;
            default:
                ((MutableState) obj).setValue(null);
                return Unit.INSTANCE;
        }
    }
}
