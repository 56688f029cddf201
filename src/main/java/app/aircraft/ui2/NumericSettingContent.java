/*
 * Captures the values for one metadata line plus two ints: an optional altitude, a timestamp, an
 * optional heading, a modifier, a distance unit, visibility, a label, a text style and a
 * background. On invoke it forwards them with the Composer to FlightInfoKt.MetaLine. Flags are
 * rebuilt from the stored flags, while mask is passed through untouched as the last argument.
 */
package app.aircraft.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.dorvenia.planefinder.data.settings.DistanceUnit;

import j3.r2_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class NumericSettingContent implements Function2 {
    /**
     * Altitude and heading are a boxed Long and Double, so they may be null. Timestamp and
     * background are primitives and cannot be.
     */
    public final Long altitude;
    public final long timestamp;
    public final Double heading;
    public final Modifier modifier;
    public final DistanceUnit settings;
    public final boolean visible;
    public final String label;
    public final r2_2 textStyle;
    public final long background;
    public final int flags;
    public final int mask;

    public NumericSettingContent(Long altitude, long timestamp, Double heading, Modifier modifier, DistanceUnit settings, boolean visible, String label, r2_2 textStyle, long background, int flags, int mask) {
        this.altitude = altitude;
        this.timestamp = timestamp;
        this.heading = heading;
        this.modifier = modifier;
        this.settings = settings;
        this.visible = visible;
        this.label = label;
        this.textStyle = textStyle;
        this.background = background;
        this.flags = flags;
        this.mask = mask;
    }

    @Override
    public final Object invoke(Object composerParam, Object changedParam) {
        Composer composer = (Composer) composerParam;
        ((Integer) changedParam).getClass();
        // For example, flags 6 becomes 7 before updateChangedFlags; mask is never combined into
        // this value.
        int changed = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        FlightInfoKt.MetaLine(this.altitude, timestamp, heading, modifier, settings, visible, label, textStyle, background, composer, changed, mask);
        return Unit.INSTANCE;
    }
}
