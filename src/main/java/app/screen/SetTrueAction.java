/*
 * Zero-argument action that writes Boolean.TRUE into a shared MutableState each time it runs.
 * Repeated calls write the same value again, so calling it twice still leaves the state true.
 */
package app.screen;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.MutableState;

public final class SetTrueAction implements Function0 {
    public final MutableState flag;

    public SetTrueAction(MutableState flag) {
        this.flag = flag;
    }

    @Override
    public final Object invoke() {
        flag.setValue(Boolean.TRUE);
        return Unit.INSTANCE;
    }
}
