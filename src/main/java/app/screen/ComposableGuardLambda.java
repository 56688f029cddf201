package app.screen;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;

/**
 * Composable body with no content. It behaves exactly like EmptyComposableLambda.
 */
public final class ComposableGuardLambda implements Function2 {
    @Override
    public final Object invoke(Object $composer, Object i) {
        Composer p = (Composer) $composer;
        int changed = (Integer) i;
        // Nothing to draw; only tells the composer to skip when allowed
        if (!app.settings.ComposeCompatKt.shouldExecute(p, changed & 1, (changed & 3) != 2)) {
            p.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
