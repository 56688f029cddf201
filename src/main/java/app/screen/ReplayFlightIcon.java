package app.screen;

import app.ui.b9_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

/**
 * Draws the ic_replay_flight drawable. Apart from that resource, it matches the other icon lambdas
 * in this package.
 */
public final class ReplayFlightIcon implements Function2 {
    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        int changed = (Integer) o1;
        if (composer.D(changed & 1, (changed & 3) != 2)) {
            b9_2.b(e3.g_2.b(com.dorvenia.planefinder.R.drawable.ic_replay_flight, composer, 6), null, null, 0L, composer, 48, 12);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
