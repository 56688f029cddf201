/*
 * Composable lambda that draws x8_2.a with the SheetState's onClick, using
 * PurchaseLambdas.closeLambda as its content.
 */
package app.paywall;

import app.sheet.SheetState;

import app.ui.x8_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ErrorDialogContent implements Function2 {
    public final SheetState $dialogState;

    public ErrorDialogContent(SheetState dialogState) {
        this.$dialogState = dialogState;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        l1.l_2 composer = (l1.l_2)composerArg;
        int changed = (Integer)changedArg;
        // When composer.D returns false, possible when changed & 3 is 2, composer.y() runs
        // instead.
        if (composer.D(changed & 1, (changed & 3) != 2)) {
            x8_2.a($dialogState.onClick, null, false, null, null, null, PurchaseLambdas.closeLambda, composer, 1572864, 62);
        } else {
            composer.y();
        }

        return Unit.INSTANCE;
    }
}
