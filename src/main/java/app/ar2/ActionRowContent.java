/*
 * Recomposition lambda that redraws ArScreens.showArWelcome with the captured click callback,
 * using its stored flags rather than the ones it receives.
 */
package app.ar2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import l1.z2_2;

public final class ActionRowContent implements Function2 {
    public final int $changed;

    public final Function0 $onClick;

    public ActionRowContent(int changed, Function0 onClick) {
        this.$onClick = onClick;
        this.$changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        l1.l_2 composer = (l1.l_2)composerArg;
        ((Integer)changedArg).intValue();
        // Sets the lowest bit of the stored flags before z2_2.a: stored 0 becomes 1 and 6 becomes
        // 7.
        int n = z2_2.a($changed | 1);
        ArScreens.showArWelcome($onClick, composer, n);
        return Unit.INSTANCE;
    }
}
