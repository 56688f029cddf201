/*
 * One class serves two icon contents, chosen by the variant given at construction. Variant 0 draws
 * the ic_ar drawable with no content description. Any other value draws the filled Close icon,
 * labelled with the close string. Both branches render only when ComposeCompatKt.shouldExecute
 * allows it, and otherwise call skipToGroupEnd so the composer passes over the group.
 */
package ui.aircraft.detail;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.CloseKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;
import com.dorvenia.planefinder.R;

import app.airport.board.BoardComposeCalls;
import app.settings.ComposeCompatKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class IconOrCloseLambda implements Function2 {
    public final int variant;

    public IconOrCloseLambda(int variant) {
        this.variant = variant;
    }

    @Override
        // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int intValue;
        int intValue2;
        switch (variant) {
            case 0:
                Composer composer = (Composer) obj;
                intValue = ((Integer) obj2).intValue();
                // The check receives bit 0 of the flags and whether the low two bits differ from
                // 2. Flags of 2 make the latter false, and flags of 3 make it true.
                if (ComposeCompatKt.shouldExecute(composer, intValue & 1, (intValue & 3) != 2)) {
                    BoardComposeCalls.Icon(PainterResources_androidKt.painterResource(R.drawable.ic_ar,
                            composer, 6), null, null, 0L, composer, 48, 12);
                } else {
                    // Calling skipToGroupEnd instead of emitting keeps the composer's group
                    // structure consistent when the body is skipped.
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // Every variant other than 0 lands here, including negative values.
            default:
                Composer composer2 = (Composer) obj;
                intValue2 = ((Integer) obj2).intValue();
                if (ComposeCompatKt.shouldExecute(composer2, intValue2 & 1, (intValue2 & 3) != 2)) {
                    BoardComposeCalls.Icon(CloseKt.getClose(Icons.Filled.INSTANCE), StringResources_androidKt.stringResource(R.string.close, composer2, 0), null, 0L, composer2, 0, 12);
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
