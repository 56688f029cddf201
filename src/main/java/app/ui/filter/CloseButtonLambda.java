/*
 * Draws the material filled close vector through BoardComposeCalls.Icon, with its description read
 * from the close string resource and its tint from the primary colour of the current extended
 * colour scheme; it skips its group when composition is not required.
 */
package app.ui.filter;

import app.theme.ExtendedColorSchemeAccessor;
import com.dorvenia.planefinder.R;
import androidx.compose.material.icons.filled.CloseKt;
import androidx.compose.ui.res.StringResources_androidKt;
import app.airport.board.BoardComposeCalls;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.vector.ImageVector;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Icon content: the close icon, described as "close" and tinted from the colour scheme.
public final class CloseButtonLambda implements Function2 {
    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        int changed = ((Integer) changedObj).intValue();
        // Emits only when the helper approves bit 0 and the low-two-bits check; otherwise
        // skipToGroupEnd keeps the previous output.
        if (app.settings.ComposeCompatKt.shouldExecute(composer, changed & 1, (changed & 3) != 2)) {
            ImageVector closeIcon = CloseKt.getClose(androidx.compose.material.icons.Icons.Filled.INSTANCE);
            // The tint is looked up through the composer each time this runs, rather than
            // captured.
            long tint = ExtendedColorSchemeAccessor.currentExtendedColorScheme(composer).primary;
            BoardComposeCalls.Icon(closeIcon, StringResources_androidKt.stringResource(R.string.close, composer, 0), null, tint, composer, 0, 4);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
