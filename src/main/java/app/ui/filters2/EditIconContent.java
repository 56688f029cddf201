/*
 * Composable body that draws the edit icon from its drawable resource, or skips its whole group
 * when the composer allows it.
 */
package app.ui.filters2;

import androidx.compose.ui.res.PainterResources_androidKt;

import app.airport.board.BoardComposeCalls;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

public final class EditIconContent implements Function2 {
    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = ((Number) obj2).intValue();
        // (changed & 3) != 2 is false only when the low two bits equal 2; that result and bit 0 go
        // to shouldExecute, and a false answer makes skipToGroupEnd keep the earlier output.
        if (!app.settings.ComposeCompatKt.shouldExecute(composer, (changed & 3) != 2, changed & 1)) {
            composer.skipToGroupEnd();
        } else {
            BoardComposeCalls.Icon(PainterResources_androidKt.painterResource(com.dorvenia.planefinder.R.drawable.ic_edit, composer, 6), null, null, 0L, composer, 48, 12);
        }
        return Unit.INSTANCE;
    }
}
