package app.ui2;

import android.view.View;

import app.ui.uh_2;
import app.ui.vh_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import mo.o_2;
import mp.i0_2;
import so.b_2;
import to.a_2;
import uo.e_2;
import uo.j_2;

/**
 * Runs to completion in one step with no suspension. It dismisses only when state reports anything
 * other than vh_2.Settled.
 */
@e_2(c = "com.dorvenia.planefinder.ui.shared.compose.DismissibleRowKt$DismissibleRow$1$1", f = "DismissibleRow.kt", l = {}, m = "invokeSuspend")
public final class DismissFeedbackEffect extends j_2 implements Function2 {
    public final uh_2 state;
    public final Function0 onDismiss;
    public final View view;

    public DismissFeedbackEffect(uh_2 state, Function0 onDismiss, View view, b_2 completion) {
        super(2, completion);
        this.state = state;
        this.onDismiss = onDismiss;
        this.view = view;
    }

    @Override
    public final b_2 create(Object value, b_2 completion) {
        // Each run gets a fresh instance carrying the same state, onDismiss and view.
        return new DismissFeedbackEffect(state, onDismiss, view, completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((DismissFeedbackEffect) create((i0_2) scope, (b_2) continuation)).invokeSuspend(Unit.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        a_2 coroutineSingletons = a_2.COROUTINE_SUSPENDED;
        o_2.b(result);
        // A Settled state does nothing. Otherwise onDismiss runs before the haptic feedback, so if
        // onDismiss throws, the feedback is skipped.
        if (state.b() != vh_2.Settled) {
            onDismiss.invoke();
            view.performHapticFeedback(1);
        }
        return Unit.a;
    }
}
