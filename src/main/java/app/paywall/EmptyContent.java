/*
 * Composable lambda with no content, for a slot that needs a lambda but should draw nothing.
 */
package app.paywall;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class EmptyContent implements Function2 {
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)composerArg;
        // Unboxing throws on a null argument. Low bits of 2 make the second shouldExecute argument
        // false.
        int changed = (Integer)changedArg;
        // Draws nothing. Only the skip path reaches composer.skipToGroupEnd().
        if (!app.settings.ComposeCompatKt.shouldExecute(composer, changed & 1, (changed & 3) != 2)) {
            composer.skipToGroupEnd();
        }

        return Unit.INSTANCE;
    }
}
