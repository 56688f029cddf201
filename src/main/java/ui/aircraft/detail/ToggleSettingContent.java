package ui.aircraft.detail;

import app.aircraft.Aircraft;
import app.aircraft.ui.UnitSelectorComposables;
import app.theme.PlaneFinderTheme;
import app.ui.LocalTypography;
import app.ui.Typography;

import com.dorvenia.planefinder.data.settings.AltitudeUnit;

import functions.ScopedContentLambda;

import kotlin.Unit;

import runtime.Composer;

import text.TextStyle2;

/**
 * Draws the altitude unit picker, highlighted according to the Boolean passed in at call time.
 */
public final class ToggleSettingContent implements ScopedContentLambda {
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
        // If the caller left bits 1 and 2 clear, the Boolean's change state is unknown, so it is
        // checked here: 4 if changed, 2 if not.
        if ((intValue & 6) == 0) {
            intValue |= composer.changed(booleanValue) ? 4 : 2;
        }
        // Mask 19 keeps bits 0, 1 and 4. The picker is skipped only when they read exactly 18.
        if (composer.shouldExecute(intValue & 1, (intValue & 19) != 18)) {
            TextStyle2 withSemiBoldWeight = PlaneFinderTheme.withSemiBoldWeight(((Typography) composer.consume(LocalTypography.local)).titleMedium);
            long highlightColor = AircraftDetailsKt.highlightColor(booleanValue, composer);
            UnitSelectorComposables.UnitPicker(this.$onChange, this.$settings, null, withSemiBoldWeight, highlightColor, composer, 0, 4);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
