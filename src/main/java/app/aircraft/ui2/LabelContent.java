/*
 * Draws UnitSelectorComposables.ValuePicker for the captured handler and text style when the low
 * bits of the changed value allow it. Otherwise it skips the composer group.
 */
package app.aircraft.ui2;

import androidx.compose.runtime.Composer;

import androidx.compose.ui.text.TextStyle;

import app.aircraft.Aircraft;
import app.aircraft.ui.UnitSelectorComposables;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LabelContent implements Function2 {
    public final Aircraft handler;
    public final TextStyle textStyle;

    public LabelContent(Aircraft handler, TextStyle textStyle) {
        this.handler = handler;
        this.textStyle = textStyle;
    }

    @Override
    public final Object invoke(Object composerParam, Object changedParam) {
        Composer composer = (Composer) composerParam;
        int intValue = (Integer) changedParam;
        if (app.settings.ComposeCompatKt.shouldExecute(composer, intValue & 1, (intValue & 3) != 2)) {
            // Unlike the unit pickers, there is no settings value to pass here. The fixed null,
            // 0L, 0 and 10 fill the remaining positions.
            UnitSelectorComposables.ValuePicker(handler, null, textStyle, 0L, composer, 0, 10);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
