/*
 * Composable lambda that draws b9_2.b with e1.d_2.a() and the localized close string;
 * PurchaseLambdas.closeLambda wraps it.
 */
package app.paywall;

import app.ui.b9_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CloseButtonContent implements Function2 {
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        l1.l_2 composer = (l1.l_2)composerArg;
        int changed = (Integer)changedArg;
        // A false result from composer.D, possible when changed & 3 is 2, runs composer.y()
        // instead of drawing.
        if (composer.D(changed & 1, (changed & 3) != 2)) {
            b9_2.b(e1.d_2.a(), e3.f_2.c(composer, com.dorvenia.planefinder.R.string.close), null, 0L, composer, 0, 12);
        } else {
            composer.y();
        }

        return Unit.INSTANCE;
    }
}
