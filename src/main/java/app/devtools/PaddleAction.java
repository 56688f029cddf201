/*
 * Function0 with two behaviors. Kind 0 calls a Function2 with "paddle" and null, and any other
 * kind calls a Function0 with no arguments. The stored Function must match the kind or the cast
 * throws at invoke, and the constructor takes the function first and the kind second.
 */
package app.devtools;

import kotlin.Function;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class PaddleAction implements Function0 {
    public final int kind;
    public final Function showComingSoonDialog;

    public PaddleAction(Function showComingSoonDialog, int kind) {
        this.kind = kind;
        this.showComingSoonDialog = showComingSoonDialog;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Function obj = this.showComingSoonDialog;
        switch (i) {
            case 0:
                ((Function2) obj).invoke("paddle", null);
                return Unit.INSTANCE;
            default:
                ((Function0) obj).invoke();
                return Unit.INSTANCE;
        }
    }
}
