/*
 * Composable content lambda with a boolean parameter that draws a unit picker. The picker is
 * styled with a semibold medium title, and its colour is chosen from the boolean.
 */
package ui.aircraft.detail;

import app.aircraft.Aircraft;
import app.aircraft.ui.UnitSelectorComposables;
import app.theme.PlaneFinderTheme;
import androidx.compose.material3.TypographyKt;
import androidx.compose.material3.Typography;

import com.dorvenia.planefinder.data.settings.AltitudeUnit;

import kotlin.jvm.functions.Function3;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

import androidx.compose.ui.text.TextStyle;

public final class ToggleSettingContent implements Function3 {
    public final Aircraft $onChange;
    public final AltitudeUnit $settings;

    public ToggleSettingContent(Aircraft aircraft, AltitudeUnit altitudeUnit) {
        this.$onChange = aircraft;
        this.$settings = altitudeUnit;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        boolean booleanValue = ((Boolean) obj).booleanValue();
        Composer composer = (Composer) obj2;
        int intValue = ((Number) obj3).intValue();
        // The boolean is checked only when both bits of mask 6 are clear: 4 marks it as changed
        // and 2 as unchanged.
        if ((intValue & 6) == 0) {
            intValue |= composer.changed(booleanValue) ? 4 : 2;
        }
        // Mask 19 is compared with 18. An incoming 16 with an unchanged boolean becomes 18 and
        // passes false. With a changed boolean it becomes 20, which masks to 16 and passes true.
        if (app.settings.ComposeCompatKt.shouldExecute(composer, intValue & 1, (intValue & 19) != 18)) {
            TextStyle withSemiBoldWeight = PlaneFinderTheme.withSemiBoldWeight(((Typography) composer.consume(TypographyKt.getLocalTypography())).getTitleMedium());
            long highlightColor = AircraftDetailsKtKt.highlightColor(booleanValue, composer, 0);
            UnitSelectorComposables.UnitPicker(this.$onChange, this.$settings, null, withSemiBoldWeight, highlightColor, composer, 0, 4);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
