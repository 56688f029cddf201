/*
 * Stores every argument of an ActionCards.ActionCard call so the call can be replayed later as a
 * two-argument function. The constructor keeps all nine values unchanged. invoke casts its first
 * argument to l_2 and only casts its second to Number, so a non-Number there throws
 * ClassCastException. It then passes the stored values on, with the flags word rebuilt from the
 * stored changed.
 */
package app.ui2;

import androidx.compose.ui.Modifier;

import app.auth.SessionDataStoreManager;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import l1.l_2;
import l1.z2_2;
import mp.i0_2;

public final class ActionCardComposable implements Function2 {
    public final Modifier modifier;
    public final boolean enabled;
    public final SessionDataStoreManager state;
    public final i0_2 scope;
    public final boolean dismissible;
    public final Function0 onConfirm;
    public final Function0 onCancel;
    public final int changed;
    public final int changed1;

    public ActionCardComposable(Modifier modifier, boolean enabled, SessionDataStoreManager state, i0_2 scope, boolean dismissible, Function0 onConfirm, Function0 onCancel, int changed, int changed1) {
        this.modifier = modifier;
        this.enabled = enabled;
        this.state = state;
        this.scope = scope;
        this.dismissible = dismissible;
        this.onConfirm = onConfirm;
        this.onCancel = onCancel;
        this.changed = changed;
        this.changed1 = changed1;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        l_2 c = (l_2) composer;
        ((Number) changed).intValue();
        // Bit 0 is forced on before z2_2.a, e.g. a stored changed of 6 becomes 7; changed1 goes
        // through untouched as the last argument.
        int composed = z2_2.a(this.changed | 1);
        ActionCards.ActionCard(modifier, enabled, state, scope, dismissible, onConfirm, onCancel, c, composed, changed1);
        return Unit.INSTANCE;
    }
}
