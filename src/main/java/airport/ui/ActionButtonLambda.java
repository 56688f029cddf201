/*
 * Wraps a click callback in an icon button for composition. The button's content is the shared
 * close icon held in ComposableHolder, and pressing it runs the stored onClick.
 */
package airport.ui;

import androidx.compose.material3.IconButtonKt;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ActionButtonLambda implements Function2 {
    public final Function0 onClick;

    public ActionButtonLambda(
            Function0 onClick) {
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = ((Number) obj2).intValue();
        // shouldExecute gets bit 0 of changed and whether the low two bits differ from 2 (changed
        // 2 gives false, 3 gives true). When it declines, skipToGroupEnd keeps the button emitted
        // earlier instead of building it again.
        if (app.settings.ComposeCompatKt.shouldExecute(composer, changed & 1, (changed & 3) != 2)) {
            IconButtonKt.IconButton(
                    this.onClick,
                    null,
                    false,
                    null,
                    null,
                    (Function2) ComposableHolder.closeButtonContent,
                    composer,
                    0x30000,
                    30);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
