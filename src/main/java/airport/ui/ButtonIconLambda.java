/*
 * Builds two icon contents, chosen by kind. Kind 0 draws the filled Close icon labelled with the
 * close string. Any other kind draws the location-off drawable at size 20, tinted with the
 * extended scheme's secondary color and labelled with the clear string. Both branches fall back to
 * skipToGroupEnd when shouldExecute declines.
 */
package airport.ui;

import androidx.compose.material.icons.filled.CloseKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;

import app.theme.ExtendedColorSchemeAccessor;
import com.dorvenia.planefinder.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ButtonIconLambda implements Function2 {
    /**
     * The kind is fixed at construction; ComposableHolder builds its instance with 0.
     */
    public final int kind;

    public ButtonIconLambda(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Painter clearIconPainter;
        int i = this.kind;
        Composer composer = (Composer) obj;
        Number number = (Number) obj2;
        // Only 0 has its own case; 1, -1 or any other value take the default branch.
        switch (i) {
            case 0: {
                int changed = number.intValue();
                if (app.settings.ComposeCompatKt.shouldExecute(composer, changed & 1, (changed & 3) != 2)) {
                    app.airport.board.BoardComposeCalls.Icon(CloseKt.getClose(androidx.compose.material.icons.Icons.Filled.INSTANCE), StringResources_androidKt.stringResource(R.string.close, composer, 0), null, 0L, composer, 0, 12);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                int changed = number.intValue();
                if (app.settings.ComposeCompatKt.shouldExecute(composer, changed & 1, (changed & 3) != 2)) {
                    // The painter and the color are looked up only on the executing path, so a
                    // skipped pass reads neither resources nor the color scheme.
                    clearIconPainter = PainterResources_androidKt.painterResource(R.drawable.ic_location_off, composer, 6);
                    long color = ExtendedColorSchemeAccessor.currentExtendedColorScheme(composer).secondary;
                    // The modifier sizes the icon to 20 and the color comes from the extended
                    // scheme. The kind 0 branch instead passes null and 0L for these.
                    app.airport.board.BoardComposeCalls.Icon(clearIconPainter, StringResources_androidKt.stringResource(R.string.clear, composer, 0),
                            app.airport.board.BoardComposeCalls.size(Modifier.Companion, 20), color,
                            composer, 0x180, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
