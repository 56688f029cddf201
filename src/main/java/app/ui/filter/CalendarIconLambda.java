/*
 * Draws through BoardComposeCalls.Icon using the painter loaded from the calendar drawable,
 * passing null for the description and modifier and 0L as the colour.
 */
package app.ui.filter;

import app.airport.board.BoardComposeCalls;
import com.dorvenia.planefinder.R;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Icon content: a calendar icon without a content description.
public final class CalendarIconLambda implements Function2 {
    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        int changed = ((Integer) changedObj).intValue();
        // The helper gets bit 0 and whether the low two bits differ from 2; when it declines,
        // skipToGroupEnd keeps the previous output.
        if (app.settings.ComposeCompatKt.shouldExecute(composer, changed & 1, (changed & 3) != 2)) {
            BoardComposeCalls.Icon(PainterResources_androidKt.painterResource(R.drawable.ic_calendar_today, composer, 6), null, null, 0L, composer, 48, 12);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
