/*
 * Replays DismissDialogKt.dismissDialog with the captured onDismiss. The flags come from the
 * stored changed mask with bit 0 set, so a stored 4 becomes 5 before l1.z2_2.a.
 */
package app.screen;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

public final class ScopedContentLambda implements Function2 {
    public final Function0 onDismiss;
    public final int changed;

    public ScopedContentLambda(int changed, Function0 onDismiss) {
        this.onDismiss = onDismiss;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        final Composer composer = (Composer)object;
        final int n = l1.z2_2.a(1 | this.changed);
        Function0 function0 = this.onDismiss;
        DismissDialogKt.dismissDialog(function0, composer, n);
        return Unit.INSTANCE;
    }
}
