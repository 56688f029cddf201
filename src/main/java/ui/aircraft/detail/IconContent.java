/*
 * Composable content lambda that draws the captured painter as an icon, or skips to the end of its
 * group instead.
 */
package ui.aircraft.detail;

import app.airport.board.BoardComposeCalls;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.runtime.Composer;

public final class IconContent implements Function2 {
    public final Painter $painter;

    public IconContent(Painter painterHolder) {
        this.$painter = painterHolder;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // The third argument is false only when the low two bits of the flags equal 2; for
        // example, 6 gives false and 7 gives true.
        if (app.settings.ComposeCompatKt.shouldExecute(composer, intValue & 1, (intValue & 3) != 2)) {
            BoardComposeCalls.Icon(this.$painter, null, null, 0L, composer, 48, 12);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
