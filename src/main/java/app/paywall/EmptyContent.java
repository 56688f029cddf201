package app.paywall;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class EmptyContent implements Function2 {
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        l1.l_2 composer = (l1.l_2)composerArg;
        int changed = (Integer)changedArg;
        // Draws nothing. Only the skip path reaches composer.y().
        if (!composer.D(changed & 1, (changed & 3) != 2)) {
            composer.y();
        }

        return Unit.a;
    }
}
