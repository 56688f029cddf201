/*
 * Composable content lambda that draws the arrival menu icon from a drawable resource, or skips to
 * the end of its group instead.
 */
package ui.aircraft.detail;

import app.airport.board.BoardComposeCalls;

import androidx.compose.ui.res.PainterResources_androidKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

public final class ArrivalIconContent implements Function2 {
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // The third argument is false only when the low two bits of the flags equal 2; for
        // example, flags of 6 give false and 3 gives true. When shouldExecute returns false, the
        // group is skipped.
        if (app.settings.ComposeCompatKt.shouldExecute(composer, intValue & 1, (intValue & 3) != 2)) {
            BoardComposeCalls.Icon(PainterResources_androidKt.painterResource(com.dorvenia.planefinder.R.drawable.ic_menu_arrival, composer, 6), null, null, 0L, composer, 48, 12);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
