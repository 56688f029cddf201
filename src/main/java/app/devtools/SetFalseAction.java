/*
 * Sets the captured MutableState to false on each invoke, so calling it again leaves the state
 * false.
 */
package app.devtools;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SetFalseAction implements Function0 {
    public final androidx.compose.runtime.MutableState flag;

    public SetFalseAction(androidx.compose.runtime.MutableState flag) {
        this.flag = flag;
    }

    @Override
    public final Object invoke() {
        this.flag.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
