package app.screen;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import l1.w1_2;

public final class SetTrueAction implements Function0 {
    public final w1_2 flag;

    public SetTrueAction(w1_2 flag) {
        this.flag = flag;
    }

    @Override
    public final Object invoke() {
        // Repeated calls leave the flag true. This action never resets it.
        flag.setValue(Boolean.TRUE);
        return Unit.a;
    }
}
