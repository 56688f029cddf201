/*
 * Compose content block for the timezone icon. ComposableCache wraps one instance of it in a
 * ComposableLambdaImpl, so every use shares that instance.
 */
package app.screen;

import androidx.compose.ui.res.PainterResources_androidKt;
import app.airport.board.BoardComposeCalls;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;

public final class TimezoneIconLambda implements Function2 {
    public TimezoneIconLambda() {
    }

    @Override
    public final Object invoke(Object $composer, Object i) {
        Composer p = (Composer) $composer;
        int changed = (Integer) i;
        // Draws the timezone icon unless the composer can skip this group
        if (app.settings.ComposeCompatKt.shouldExecute(p, changed & 1, (changed & 3) != 2)) {
            // Reached only when shouldExecute returns true. Its inputs come from the change mask:
            // changed = 3 gives 1 and true, changed = 2 gives 0 and false, and changed = 0 gives 0
            // and true. The painter is loaded through the same composer p before it is handed to
            // Icon.
            BoardComposeCalls.Icon(PainterResources_androidKt.painterResource(com.dorvenia.planefinder.R.drawable.ic_timezone, p, 6), null, null, 0L, p, 48, 12);
        } else {
            p.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
