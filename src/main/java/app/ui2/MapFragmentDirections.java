/*
 * Draws the filled Close icon, tinted opaque white, with the R.string.close text as its content
 * description, through BoardComposeCalls.Icon. CloseDialogHolder wraps one instance of it as its
 * shared lambda.
 */
package app.ui2;

import com.dorvenia.planefinder.R;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class MapFragmentDirections implements Function2 {
    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer c = (Composer) composer;
        int flags = ((Number) changed).intValue();
        // shouldExecute gets bit 0 of flags and whether the low two bits differ from 2, e.g. flags
        // 2 gives 0 and false. When it returns false, skipToGroupEnd runs instead of drawing.
        if (app.settings.ComposeCompatKt.shouldExecute(c, flags & 1, (flags & 3) != 2)) {
            androidx.compose.ui.graphics.vector.ImageVector icon = androidx.compose.material.icons.filled.CloseKt.getClose(androidx.compose.material.icons.Icons.Filled.INSTANCE);
            // 0xFFFFFFFF sets alpha and all three channels to their maximum, which is opaque
            // white.
            long tint = androidx.compose.ui.graphics.ColorKt.Color(0xFFFFFFFF);
            String desc = androidx.compose.ui.res.StringResources_androidKt.stringResource(R.string.close, c, 0);
            app.airport.board.BoardComposeCalls.Icon(icon, desc, null, tint, c, 3072, 4);
        } else {
            c.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
