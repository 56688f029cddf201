/*
 * Holds a handler, an altitude unit, a speed unit and a modifier. On each invoke it hands them
 * with the Composer to PreviewBarKt.PreviewStats.
 */
package app.aircraft.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.aircraft.Aircraft;

import com.dorvenia.planefinder.data.settings.AltitudeUnit;
import com.dorvenia.planefinder.data.settings.SpeedUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SettingsRowContent implements Function2 {
    public final Aircraft handler;
    public final AltitudeUnit settings;
    public final SpeedUnit secondarySettings;
    public final Modifier modifier;

    public SettingsRowContent(Aircraft handler, AltitudeUnit settings, SpeedUnit secondarySettings, Modifier modifier, int changed) {
        this.handler = handler;
        this.settings = settings;
        this.secondarySettings = secondarySettings;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object composerParam, Object changedParam) {
        // A null or non-Integer second argument fails with an exception before PreviewStats runs.
        Composer composer = (Composer) composerParam;
        ((Integer) changedParam).getClass();
        // Flags come from the constant 1, independent of the incoming changed value.
        int changed = RecomposeScopeImplKt.updateChangedFlags(1);
        PreviewBarKt.PreviewStats(handler, settings, secondarySettings, modifier, composer, changed);
        return Unit.INSTANCE;
    }
}
