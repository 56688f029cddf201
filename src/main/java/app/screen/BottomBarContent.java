/*
 * Draws the filled Clear icon through BoardComposeCalls.Icon when the change flags require it,
 * otherwise skipping the group; it holds no state, so every instance renders the same.
 */
package app.screen;

import app.airport.board.BoardComposeCalls;

import androidx.compose.material.icons.filled.ClearKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

public final class BottomBarContent implements Function2 {
    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        if (app.settings.ComposeCompatKt.shouldExecute(composer, ((Integer) obj2).intValue() & 1, (((Integer) obj2).intValue() & 3) != 2)) {
            // Passes a null content description and modifier, tint 0L, and the fixed values 48 and
            // 12.
            BoardComposeCalls.Icon(ClearKt.getClear(androidx.compose.material.icons.Icons.Filled.INSTANCE), null, null, 0L, composer, 48, 12);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
