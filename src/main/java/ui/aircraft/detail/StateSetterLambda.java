/*
 * Runs one of three actions chosen by kind: 0 sets a MutableState to true, 1 sets it to false, and
 * any other value invokes the target as a Function0.
 */
package ui.aircraft.detail;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StateSetterLambda implements Function0 {
    public final int kind;
    public final Object target;

    public StateSetterLambda(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
        // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (kind) {
            case 0:
                ((androidx.compose.runtime.MutableState) target).setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 1:
                ((androidx.compose.runtime.MutableState) target).setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            // The target's return value is discarded, and Unit is returned regardless.
            default:
                ((Function0) target).invoke();
                return Unit.INSTANCE;
        }
    }
}
