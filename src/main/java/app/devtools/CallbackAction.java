package app.devtools;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// kind selects how the captured state is used.
public final class CallbackAction implements Function0 {
    public final int kind;
    public final Object state;

    public CallbackAction(int kind, Object state) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // The state type depends on kind. Kind 0 needs a Function2, kind 1 a MutableState, and any
        // other kind a Function1. A wrong pairing throws ClassCastException.
        int kind = this.kind;
        Object state = this.state;
        switch (kind) {
            // Passes null and the string "false", not Boolean.FALSE.
            case 0:
                {
                    ((Function2) state).invoke(null, "false");
                    return Unit.INSTANCE;
                }
            case 1:
                ((androidx.compose.runtime.MutableState) state).setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            default:
                {
                    ((Function1) state).invoke(null);
                    return Unit.INSTANCE;
                }
        }
    }
}
