/*
 * Draws the filled Share icon with a null content description. When ComposeCompatKt.shouldExecute
 * returns false, it calls skipToGroupEnd instead.
 */
package ui.aircraft.detail;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.ShareKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.StringResources_androidKt;
import app.airport.board.BoardComposeCalls;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PlaceholderIconLambda implements Function2 {

    public PlaceholderIconLambda() {
    }

    @Override
        // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Unboxing throws NullPointerException if the second argument is null. Its bit 0 and low
        // two bits drive the check below; for example, flags of 2 pass false as the second value.
        int intValue = (Integer) obj2;
        if (app.settings.ComposeCompatKt.shouldExecute(composer, intValue & 1, (intValue & 3) != 2)) {
            BoardComposeCalls.Icon(ShareKt.getShare(Icons.Filled.INSTANCE), null, null, 0L, composer, 48, 12);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
