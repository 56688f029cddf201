/*
 * Lambda that draws the paywall loading state with PaywallScreensKt.showLoading, passing a fixed 7
 * through z2_2.a instead of the flags it receives.
 */
package app.paywall;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import l1.z2_2;

public final class PreviewContent implements Function2 {
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        l1.l_2 composer = (l1.l_2)composerArg;
        ((Integer)changedArg).intValue();
        int n = z2_2.a(7);
        PaywallScreensKt.showLoading(composer, n);
        return Unit.INSTANCE;
    }
}
