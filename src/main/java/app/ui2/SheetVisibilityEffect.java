/*
 * Computes one boolean from a flag and two r4_2 holders and passes it to callback.b. If
 * expandedState holds true, the result is the expanded field alone. Otherwise expanded must be
 * true and the current AuthState must report shouldShowAds. invoke builds a fresh instance through
 * create and runs invokeSuspend on it with Unit.
 */
package app.ui2;

import com.dorvenia.planefinder.data.auth.AuthState;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import l1.r4_2;
import mo.o_2;
import mp.i0_2;
import so.b_2;
import to.a_2;
import uo.e_2;
import uo.j_2;
import z4.i1_2;

@e_2(c = "com.dorvenia.planefinder.ui.shared.compose.MarkerSheetScaffoldKt$MarkerSheetScaffold$1$1", f = "MarkerSheetScaffold.kt", l = {}, m = "invokeSuspend")
public final class SheetVisibilityEffect extends j_2 implements Function2 {
    public final i1_2 callback;
    public final boolean expanded;
    public final r4_2 expandedState;
    public final r4_2 authState;

    public SheetVisibilityEffect(i1_2 callback, boolean expanded, r4_2 expandedState, r4_2 authState, b_2 completion) {
        super(2, completion);
        this.callback = callback;
        this.expanded = expanded;
        this.expandedState = expandedState;
        this.authState = authState;
    }

    @Override
    public final b_2 create(Object value, b_2 completion) {
        return new SheetVisibilityEffect(callback, expanded, expandedState, authState, completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((SheetVisibilityEffect) create((i0_2) scope, (b_2) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        a_2 coroutineSingletons = a_2.COROUTINE_SUSPENDED;
        o_2.b(result);
        // A null callback skips the whole computation, so neither state holder is read.
        if (callback != null) {
            boolean expandedValue = ((Boolean) expandedState.getValue()).booleanValue();
            boolean show = expanded;
            // Worked cases: expanded false always gives false. expanded true with expandedState
            // true gives true. expanded true with expandedState false gives shouldShowAds().
            if (!expandedValue) {
                // authState must hold an AuthState. The && short-circuits, so shouldShowAds is not
                // called when expanded is false.
                show = expanded && ((AuthState) authState.getValue()).shouldShowAds();
            }
            callback.b(show);
        }
        return Unit.INSTANCE;
    }
}
