/*
 * Formats a nullable Integer altitude in the stored altitude unit through
 * UnitFormatUtils.formatAltitude.
 */
package app.aircraft.ui;

import com.dorvenia.planefinder.data.settings.AltitudeUnit;
import com.dorvenia.planefinder.utils.UnitFormatUtils;

public final class SettingsValueMapper implements kotlin.jvm.functions.Function1 {

    public final AltitudeUnit settings;

    public SettingsValueMapper(AltitudeUnit settings) {
        this.settings = settings;
    }

    public final Object invoke(Object obj) {
        Integer value = (Integer) obj;
        // The value is widened to Long. Null stays null rather than becoming 0, so formatAltitude
        // still sees a missing reading as missing.
        Long longValue = value != null ? Long.valueOf((long) value.intValue()) : null;
        return UnitFormatUtils.formatAltitude(UnitFormatUtils.INSTANCE, longValue, this.settings);
    }
}
