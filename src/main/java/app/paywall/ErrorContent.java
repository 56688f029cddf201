/*
 * Recomposition lambda that redraws PaywallScreensKt.showError with the captured AdaptyError and
 * retry callback.
 */
package app.paywall;

import com.adapty.errors.AdaptyError;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import l1.z2_2;

public final class ErrorContent implements Function2 {
    public final AdaptyError $error;
    public final Function0 $onRetry;

    public ErrorContent(AdaptyError error, Function0 onRetry, int n) {
        this.$error = error;
        this.$onRetry = onRetry;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        l1.l_2 composer = (l1.l_2)composerArg;
        ((Integer)changedArg).intValue();
        // The flags given to invoke are unboxed and dropped; a constant 7 goes through z2_2.a.
        int n = z2_2.a(7);
        PaywallScreensKt.showError($error, $onRetry, composer, n);
        return Unit.INSTANCE;
    }
}
