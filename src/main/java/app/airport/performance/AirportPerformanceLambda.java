/*
 * Captures every argument of AirportPerformanceContent so the composable can be called again later
 * with the same values and a new Composer. The constructor only stores its fourteen arguments.
 * invoke forwards twelve of them in the same order, followed by the Composer and two flag words
 * derived from changed and changedHigh. The second invoke argument is not read, and invoke always
 * returns Unit.INSTANCE.
 */
package app.airport.performance;

import android.icu.util.TimeZone;

import app.airport.AirportInfo;

import com.dorvenia.planefinder.data.settings.AirportSettings;
import com.dorvenia.planefinder.ui.airport.performance.AirportPerformanceScreenKt;

import java.time.ZoneOffset;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlinx.coroutines.CoroutineScope;

public final class AirportPerformanceLambda implements Function2 {
    public final String airportCode;
    public final AirportInfo primaryInfo;
    public final AirportInfo secondaryInfo;
    public final TimeZone timeZone;
    public final ZoneOffset zoneOffset;
    public final AirportSettings settings;
    public final boolean enabled;
    public final Function1 onFirstAction;
    public final Function1 onSecondAction;
    public final Function1 onThirdAction;
    public final Function1 onFourthAction;
    public final CoroutineScope scope;
    /**
     * Flag word for the first group of parameters; invoke sets its low bit before passing it on.
     */
    public final int changed;
    /**
     * Flag word for the remaining parameters; unlike changed, it goes through updateChangedFlags
     * without bit 0 being set.
     */
    public final int changedHigh;

    public AirportPerformanceLambda(String airportCode, AirportInfo primaryInfo, AirportInfo secondaryInfo, TimeZone timeZone, ZoneOffset zoneOffset, AirportSettings settings, boolean enabled, Function1 onFirstAction, Function1 onSecondAction, Function1 onThirdAction, Function1 onFourthAction, CoroutineScope scope, int changed, int changedHigh) {
        this.airportCode = airportCode;
        this.primaryInfo = primaryInfo;
        this.secondaryInfo = secondaryInfo;
        this.timeZone = timeZone;
        this.zoneOffset = zoneOffset;
        this.settings = settings;
        this.enabled = enabled;
        this.onFirstAction = onFirstAction;
        this.onSecondAction = onSecondAction;
        this.onThirdAction = onThirdAction;
        this.onFourthAction = onFourthAction;
        this.scope = scope;
        this.changed = changed;
        this.changedHigh = changedHigh;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        // The OR with 1 makes bit 0 always set, so a stored changed of 6 is sent as
        // updateChangedFlags(7) and a stored 7 stays 7.
        AirportPerformanceScreenKt.AirportPerformanceContent(this.airportCode, this.primaryInfo, this.secondaryInfo, this.timeZone, this.zoneOffset, this.settings, this.enabled, this.onFirstAction, this.onSecondAction, this.onThirdAction, this.onFourthAction, this.scope, (Composer) composerObject, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), RecomposeScopeImplKt.updateChangedFlags(this.changedHigh));
        return Unit.INSTANCE;
    }
}
