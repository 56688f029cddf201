/*
 * A no-argument callback whose behaviour is picked by kind. Kind 0 calls onAction on the
 * what's-new fragment's view model and returns Unit; any other kind reads a state holder and
 * returns a new value built from its long field.
 */
package app.onboarding;

import com.dorvenia.planefinder.ui.onboarding.WhatsNewFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import l1.r4_2;

import w.s_2;

import y0.c1_2;

public final class WhatsNewAction implements Function0 {

    public final int kind;
    public final Object captured;

    public WhatsNewAction(int i, Object obj) {
        this.kind = i;
        this.captured = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.kind;
        Object obj = this.captured;
        // captured must match kind, a fragment for 0 and a state holder for any other value, or
        // the cast throws ClassCastException.
        switch (i) {
            case 0:
                ((WhatsNewFragment) obj).getViewModel().onAction();
                return Unit.INSTANCE;
            default:
                r4_2 stateHolder = (r4_2) obj;
                s_2 defaults = c1_2.a;
                long j = ((f2.d_2) stateHolder.getValue()).a;
                return new f2.d_2(j);
        }
    }
}
