/*
 * When the changed bits allow it, calls UnitSelectorComposables.UnitPicker with the captured
 * handler, AltitudeUnit and text style; otherwise it skips the group. This is the same
 * gate-then-draw shape as the speed picker wrapper, applied to altitude.
 */
package app.aircraft.ui2;

import androidx.compose.runtime.Composer;

import androidx.compose.ui.text.TextStyle;

import app.aircraft.Aircraft;
import app.aircraft.ui.UnitSelectorComposables;

import com.dorvenia.planefinder.data.settings.AltitudeUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ChipRowContent implements Function2 {
    public final Aircraft handler;
    public final AltitudeUnit settings;
    public final TextStyle textStyle;

    public ChipRowContent(Aircraft handler, AltitudeUnit settings, TextStyle textStyle) {
        this.handler = handler;
        this.settings = settings;
        this.textStyle = textStyle;
    }

    @Override
    public final Object invoke(Object composerParam, Object changedParam) {
        Composer composer = (Composer) composerParam;
        int intValue = (Integer) changedParam;
        // When shouldExecute returns false, skipToGroupEnd has the composer keep this group's
        // previous output.
        if (app.settings.ComposeCompatKt.shouldExecute(composer, intValue & 1, (intValue & 3) != 2)) {
            // The null, the 0L and the trailing 0 and 20 are fixed, so only handler, settings and
            // textStyle vary between instances.
            UnitSelectorComposables.UnitPicker(handler, settings, null, textStyle, 0L, composer, 0, 20);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
