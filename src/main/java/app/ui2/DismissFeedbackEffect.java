/*
 * Coroutine body built around a swipe-to-dismiss state, a dismiss callback and a View. The caller
 * shares all three, so the check reads the state as it stands when invokeSuspend runs, not when
 * the instance was built. Each invoke makes a fresh copy through create and runs it at once.
 */
package app.ui2;

import android.view.View;

import androidx.compose.material3.SwipeToDismissBoxState;
import androidx.compose.material3.SwipeToDismissBoxValue;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

/**
 * Runs to completion in one step with no suspension. It dismisses only when state reports anything
 * other than SwipeToDismissBoxValue.Settled.
 */
@DebugMetadata(c = "com.dorvenia.planefinder.ui.shared.compose.DismissibleRowKt$DismissibleRow$1$1", f = "DismissibleRow.kt", l = {}, m = "invokeSuspend")
public final class DismissFeedbackEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SwipeToDismissBoxState state;
    public final Function0 onDismiss;
    public final View view;

    public DismissFeedbackEffect(SwipeToDismissBoxState state, Function0 onDismiss, View view, Continuation completion) {
        super(2, completion);
        this.state = state;
        this.onDismiss = onDismiss;
        this.view = view;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // The value argument is ignored; only the captured state, callback and view are carried
        // into the copy.
        return new DismissFeedbackEffect(state, onDismiss, view, completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // The scope must be a CoroutineScope and the continuation a Continuation, or these casts
        // throw.
        return ((DismissFeedbackEffect) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result handed in is rethrown here, before state is read.
        ResultKt.throwOnFailure(result);
        // Swipes to either side leave a value other than Settled, so both directions reach the
        // callback.
        if (state.getCurrentValue() != SwipeToDismissBoxValue.Settled) {
            // onDismiss runs before the haptic feedback, so an exception thrown from it skips the
            // feedback.
            onDismiss.invoke();
            view.performHapticFeedback(1);
        }
        return Unit.INSTANCE;
    }
}
