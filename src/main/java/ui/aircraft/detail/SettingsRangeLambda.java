/*
 * Keeps a temperature value, an optional default, a TemperatureUnit, an enabled flag, a modifier
 * and flags. On each invoke it calls AircraftDetailsKt.temperatureReading with them and the
 * supplied composer, so the reading can be composed again with the same inputs.
 */
package ui.aircraft.detail;

import androidx.compose.ui.Modifier;

import com.dorvenia.planefinder.data.settings.TemperatureUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SettingsRangeLambda implements Function2 {
    public final double value;
    /**
     * A boxed Double, so unlike value it can be null. It is forwarded as given.
     */
    public final Double defaultValue;
    public final TemperatureUnit settings;
    public final boolean enabled;
    public final Modifier modifier;
    public final int changed;

    public SettingsRangeLambda(double value, Double defaultValue, TemperatureUnit settings, boolean enabled, Modifier modifier, int changed) {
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
        // Bit 0 is set on the stored flags before conversion, e.g. 2 becomes 3; the Integer passed
        // to invoke does not affect the result.
        int changed = l1.z2_2.a(this.changed | 1);
        AircraftDetailsKt.temperatureReading(value, defaultValue, settings, enabled, modifier, composer, changed);
        return Unit.INSTANCE;
    }
}
