package ui.aircraft.detail;

import app.ui.ClearTextField;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import painter.PainterHolder;
import runtime.Composer;

/**
 * Draws the captured painter as an icon.
 */
public final class IconContent implements Function2 {
    public final PainterHolder $painter;

    public IconContent(PainterHolder painterHolder) {
        this.$painter = painterHolder;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // When the low two flag bits read 2, nothing changed and the icon is skipped. Bit 0 forces
        // drawing.
        if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
            ClearTextField.Icon(this.$painter, null, null, 0L, composer, 48, 12);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
