package alerts2;

import app.ui.b9_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import l1.l_2;

import app.theme.AppTheme;

/**
 * Draws the settings cog using the alert_settings string and the theme's icon colour.
 */
public final class SettingsIconContent implements Function2 {
    public SettingsIconContent() {
    }

    @Override
    public final Object invoke(Object obj, Object o2) {
        l_2 composer = (l_2)obj;
        int intValue = ((Integer)o2).intValue();
        // Bit 0 is passed together with whether the low two bits differ from 2. If that call
        // returns false, only y runs.
        if (composer.D(intValue & 1, (intValue & 3) != 2)) {
            b9_2.a(e3.c_2.a(composer, com.dorvenia.planefinder.R.drawable.ic_settings_cog), e3.f_2.c(composer, com.dorvenia.planefinder.R.string.alert_settings), null, AppTheme.currentExtendedColorScheme(composer).iconColor, composer, 0, 4);
        } else {
            composer.y();
        }
        return Unit.INSTANCE;
    }
}
