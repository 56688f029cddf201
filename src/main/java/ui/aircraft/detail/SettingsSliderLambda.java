/*
 * Keeps a speed value, an optional default, a SpeedUnit, an enabled flag, a modifier and flags. On
 * each invoke it calls AircraftDetailsKt.windReading with them and the supplied composer, so the
 * wind reading can be composed again unchanged.
 */
package ui.aircraft.detail;

import androidx.compose.ui.Modifier;

import com.dorvenia.planefinder.data.settings.SpeedUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SettingsSliderLambda implements Function2 {
    public final double value;
    /**
     * Boxed and therefore nullable, unlike the primitive value, and passed on without a check.
     */
    public final Double defaultValue;
    public final SpeedUnit settings;
    public final boolean enabled;
    public final Modifier modifier;
    public final int changed;

    public SettingsSliderLambda(double value, Double defaultValue, SpeedUnit settings, boolean enabled, Modifier modifier, int changed) {
        this.value = value;
        this.defaultValue = defaultValue;
        this.settings = settings;
        this.enabled = enabled;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        l1.l_2 composer = (l1.l_2) composerObj;
        ((Integer) changedObj).getClass();
        // ORs 1 into the stored flags before conversion, e.g. 0 becomes 1; the caller's Integer is
        // only type-checked.
        int changed = l1.z2_2.a(this.changed | 1);
        AircraftDetailsKt.windReading(value, defaultValue, settings, enabled, modifier, composer, changed);
        return Unit.INSTANCE;
    }
}
