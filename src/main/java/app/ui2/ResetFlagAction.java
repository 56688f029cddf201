/*
 * Sets a Compose MutableState to Boolean.FALSE when invoked.
 */
package app.ui2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.MutableState;

public final class ResetFlagAction implements Function0 {
    public final int kind;
    public final MutableState state;

    public ResetFlagAction(int kind, MutableState state) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // Both the 0 branch and the default branch write FALSE, so any kind value, negative
        // included, gives the same result.
        switch (kind) {
            case 0:
                state.setValue(Boolean.FALSE);
                break;
            default:
                state.setValue(Boolean.FALSE);
                break;
        }
        return Unit.INSTANCE;
    }
}
