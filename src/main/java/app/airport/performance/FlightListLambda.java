/*
 * Stores the inputs of AirportPerformanceScreen so that a later call with only a Composer can draw
 * the same list again. The list, PagerState, mode, time zone, three booleans, two callbacks,
 * modifier and colors are kept as final fields and forwarded unchanged and in order. invoke
 * ignores its second argument and returns Unit.INSTANCE.
 */
package app.airport.performance;

import android.icu.util.TimeZone;

import androidx.compose.ui.Modifier;

import com.dorvenia.planefinder.data.settings.SettingMode;

import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;


/**
 * Re-invokes AirportPerformanceScreen with the captured list, state, mode, time zone, callbacks,
 * modifier and four colors.
 */
public final class FlightListLambda implements Function2 {
    public final List items;
    public final PagerState listState;
    public final SettingMode mode;
    public final TimeZone timeZone;
    public final boolean enabled;
    public final Function1 onFirstAction;
    public final boolean highlighted;
    public final Function1 onSecondAction;
    public final Modifier modifier;
    public final boolean compact;
    /**
     * The four colors are held as raw long values and passed in firstColor to fourthColor order,
     * so their position decides which color each slot receives.
     */
    public final long firstColor;
    public final long secondColor;
    public final long thirdColor;
    public final long fourthColor;

    /**
     * Parameter order matches the call in invoke. The three booleans enabled, highlighted and
     * compact share a type, as do the four long colors, so a swapped argument here still compiles
     * but reaches the wrong parameter.
     */
    public FlightListLambda(List items, PagerState listState, SettingMode mode, TimeZone timeZone, boolean enabled, Function1 onFirstAction, boolean highlighted, Function1 onSecondAction, Modifier modifier, boolean compact, long firstColor, long secondColor, long thirdColor, long fourthColor, int changed) {
        this.items = items;
        this.listState = listState;
        this.mode = mode;
        this.timeZone = timeZone;
        this.enabled = enabled;
        this.onFirstAction = onFirstAction;
        this.highlighted = highlighted;
        this.onSecondAction = onSecondAction;
        this.modifier = modifier;
        this.compact = compact;
        this.firstColor = firstColor;
        this.secondColor = secondColor;
        this.thirdColor = thirdColor;
        this.fourthColor = fourthColor;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        // The changed flags are fixed; the constructor's value is not used.
        AirportPerformanceScreenKt2Kt.AirportPerformanceScreen(this.items, this.listState, this.mode, this.timeZone, this.enabled, this.onFirstAction, this.highlighted, this.onSecondAction, this.modifier, this.compact, this.firstColor, this.secondColor, this.thirdColor, this.fourthColor, (Composer) composerObject, RecomposeScopeImplKt.updateChangedFlags(100663297));
        return Unit.INSTANCE;
    }
}
