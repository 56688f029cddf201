/*
 * Composable content lambda that draws the weather data section. Each invoke passes the captured
 * payload, speed and temperature units, expanded flag, toggle callback and modifier to
 * AircraftDetailsKt.weatherDataSection.
 */
package ui.aircraft.detail;

import androidx.compose.ui.Modifier;

import com.dorvenia.planefinder.api.models.AircraftPayload;
import com.dorvenia.planefinder.data.settings.SpeedUnit;
import com.dorvenia.planefinder.data.settings.TemperatureUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import runtime.ChangedFlagsUtil;
import runtime.Composer;

public final class SettingsAircraftContent implements Function2 {
    public final boolean $expanded;
    public final TemperatureUnit $displaySettings;
    public final SpeedUnit $unitSettings;
    public final AircraftPayload $weather;
    public final Modifier $modifier;
    public final Function1 $onToggle;

    /**
     * The payload becomes $weather, the SpeedUnit becomes $unitSettings and the TemperatureUnit
     * becomes $displaySettings, and they reach weatherDataSection in that order.
     */
    public SettingsAircraftContent(AircraftPayload aircraftPayload, SpeedUnit speedUnit, TemperatureUnit temperatureUnit, boolean z, Function1 function1, Modifier modifier, int i) {
        this.$weather = aircraftPayload;
        this.$unitSettings = speedUnit;
        this.$displaySettings = temperatureUnit;
        this.$expanded = z;
        this.$onToggle = function1;
        this.$modifier = modifier;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Flags are fixed at updateChangedFlags(1), and the second argument is not read.
        int updateChangedFlags = ChangedFlagsUtil.updateChangedFlags(1);
        AircraftDetailsKt.weatherDataSection(this.$weather, this.$unitSettings, this.$displaySettings, this.$expanded, this.$onToggle, this.$modifier, (Composer) obj, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
