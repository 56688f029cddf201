/*
 * Draws the settings cog icon, labelled with the alert_settings string and tinted with the
 * secondary colour of the current extended scheme, or skips the group when shouldExecute returns
 * false.
 */
package alerts2;

import app.airport.board.BoardComposeCalls;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;

import app.theme.ExtendedColorSchemeAccessor;

public final class SettingsIconContent implements Function2 {
    public SettingsIconContent() {
    }

    @Override
    public final Object invoke(Object obj, Object o2) {
        Composer composer = (Composer)obj;
        int intValue = ((Integer)o2).intValue();
        // As in AlertsScaffoldContent, flags of 2 pass 0 and false to shouldExecute, while flags
        // of 3 pass 1 and true.
        if (app.settings.ComposeCompatKt.shouldExecute(composer, intValue & 1, (intValue & 3) != 2)) {
            BoardComposeCalls.Icon(PainterResources_androidKt.painterResource(com.dorvenia.planefinder.R.drawable.ic_settings_cog, composer, 0), StringResources_androidKt.stringResource(com.dorvenia.planefinder.R.string.alert_settings, composer, 0), null, ExtendedColorSchemeAccessor.currentExtendedColorScheme(composer).secondary, composer, 0, 4);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
