package app.devtools;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Same behavior as SetTrueAction: each invoke writes true into the captured MutableState and never
 * switches it back.
 */
public final class SetTrueAction2 implements Function0 {
    public final androidx.compose.runtime.MutableState flag;

    public SetTrueAction2(androidx.compose.runtime.MutableState flag) {
        this.flag = flag;
    }

    @Override
    public final Object invoke() {
        this.flag.setValue(Boolean.TRUE);
        return Unit.INSTANCE;
    }
}
