package app.screen;

import e3.g_2;
import app.ui.b9_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import l1.l_2;

/**
 * Stateless composable body. ComposableCache builds one shared instance of it.
 */
public final class TimezoneIconLambda implements Function2 {
    public TimezoneIconLambda() {
    }

    @Override
    public final Object invoke(Object $composer, Object i) {
        l_2 p = (l_2) $composer;
        int changed = (Integer) i;
        // Draws the timezone icon unless the composer can skip this group
        if (p.D(changed & 1, (changed & 3) != 2)) {
            // The drawable id is resolved at compile time, so renaming the resource breaks this
            // line.
            b9_2.b(g_2.b(com.dorvenia.planefinder.R.drawable.ic_timezone, p, 6), null, null, 0L, p, 48, 12);
        } else {
            p.y();
        }
        return Unit.a;
    }
}
