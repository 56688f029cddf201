/*
 * Composable content that draws the replay-flight drawable through BoardComposeCalls.Icon, or
 * skips its group when there is no work to do.
 */
package app.screen;

import app.airport.board.BoardComposeCalls;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

public final class ReplayFlightIcon implements Function2 {
    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        int changed = (Integer) o1;
        // The arguments are bit 0 of changed and whether its low two bits are not 2; for example
        // changed = 0 gives (0, true).
        if (app.settings.ComposeCompatKt.shouldExecute(composer, changed & 1, (changed & 3) != 2)) {
            BoardComposeCalls.Icon(androidx.compose.ui.res.PainterResources_androidKt.painterResource(com.dorvenia.planefinder.R.drawable.ic_replay_flight, composer, 6), null, null, 0L, composer, 48, 12);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
