package app.screen;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import l1.l_2;

/**
 * Composable body with no content. It behaves exactly like ComposableGuardLambda.
 */
public final class EmptyComposableLambda implements Function2 {
    @Override
    public final Object invoke(Object $composer, Object i) {
        l_2 p = (l_2) $composer;
        int changed = (Integer) i;
        // Nothing to draw; only tells the composer to skip when allowed
        if (!p.D(changed & 1, (changed & 3) != 2)) {
            p.y();
        }
        return Unit.a;
    }
}
