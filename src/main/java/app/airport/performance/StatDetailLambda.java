/*
 * Holds every argument of AirportStatsPanel.renderStats so it can be run again with a fresh
 * Composer. The constructor stores seventeen values: fourteen inputs for renderStats and three
 * integers that control how it is called. invoke forwards the inputs in the same order, adds the
 * Composer, derives the two flag words and passes defaults untouched. The second invoke argument
 * is never read.
 */
package app.airport.performance;

import android.icu.util.TimeZone;

import androidx.compose.ui.Modifier;

import com.dorvenia.planefinder.api.models.Stat;
import com.dorvenia.planefinder.data.settings.AirportDirection;
import com.dorvenia.planefinder.data.settings.SettingMode;

import java.time.ZoneOffset;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class StatDetailLambda implements Function2 {
    public final Stat stat;
    public final AirportDirection direction;
    public final SettingMode mode;
    public final TimeZone timeZone;
    public final ZoneOffset zoneOffset;
    public final boolean expanded;
    public final boolean enabled;
    public final Function1 onFirstAction;
    public final Modifier modifier;
    public final long firstColor;
    public final long secondColor;
    public final long thirdColor;
    public final long fourthColor;
    public final Function1 onSecondAction;
    public final int changed;
    public final int changedHigh;
    /**
     * Passed straight through as the last argument without updateChangedFlags, so its bits reach
     * renderStats exactly as given.
     */
    public final int defaults;

    /**
     * expanded and enabled are adjacent booleans and the four colors are adjacent longs, so an
     * argument out of order compiles but lands in the wrong field.
     */
    public StatDetailLambda(Stat stat, AirportDirection direction, SettingMode mode, TimeZone timeZone, ZoneOffset zoneOffset, boolean expanded, boolean enabled, Function1 onFirstAction, Modifier modifier, long firstColor, long secondColor, long thirdColor, long fourthColor, Function1 onSecondAction, int changed, int changedHigh, int defaults) {
        this.stat = stat;
        this.direction = direction;
        this.mode = mode;
        this.timeZone = timeZone;
        this.zoneOffset = zoneOffset;
        this.expanded = expanded;
        this.enabled = enabled;
        this.onFirstAction = onFirstAction;
        this.modifier = modifier;
        this.firstColor = firstColor;
        this.secondColor = secondColor;
        this.thirdColor = thirdColor;
        this.fourthColor = fourthColor;
        this.onSecondAction = onSecondAction;
        this.changed = changed;
        this.changedHigh = changedHigh;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        // Only changed gains bit 0: a changed of 4 is sent as updateChangedFlags(5), while
        // changedHigh is sent with its bits unchanged.
        AirportStatsPanel.renderStats(this.stat, this.direction, this.mode, this.timeZone, this.zoneOffset, this.expanded, this.enabled, this.onFirstAction, this.modifier, this.firstColor, this.secondColor, this.thirdColor, this.fourthColor, this.onSecondAction, (Composer) composerObject, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), RecomposeScopeImplKt.updateChangedFlags(this.changedHigh), this.defaults);
        return Unit.INSTANCE;
    }
}
