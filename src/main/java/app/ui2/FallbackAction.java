/*
 * Runs primary when it is set; otherwise it calls the onDismiss callback held by the given
 * SheetState.
 */
package app.ui2;

import app.sheet.SheetState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FallbackAction implements Function0 {
    public final Function0 primary;
    public final SheetState fallback;

    public FallbackAction(Function0 primary, SheetState fallback) {
        this.primary = primary;
        this.fallback = fallback;
    }

    @Override
    public final Object invoke() {
        Function0 action = primary;
        if (action != null) {
            action.invoke();
        } else {
            // When primary is null, fallback and its onDismiss must both be non-null, or this
            // throws NullPointerException.
            fallback.onDismiss.invoke();
        }
        return Unit.INSTANCE;
    }
}
