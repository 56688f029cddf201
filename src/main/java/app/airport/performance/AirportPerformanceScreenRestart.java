package app.airport.performance;

import android.icu.util.TimeZone;

import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.dorvenia.planefinder.data.settings.SettingMode;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** Restart lambda that replays the performance graph (AirportPerformanceScreen) with every captured argument. */
public final class AirportPerformanceScreenRestart implements Function2<Composer, Integer, Unit> {
    private final List<?> stats;
    private final PagerState pagerState;
    private final SettingMode timeframe;
    private final TimeZone zone;
    private final boolean isFocused;
    private final Function1<?, ?> onFocusChange;
    private final boolean isLocked;
    private final Function1<?, ?> onNavigateToPurchase;
    private final Modifier modifier;
    private final boolean showGraph;
    private final long onTimeColor;
    private final long delayedColor;
    private final long veryDelayedColor;
    private final long cancelledColor;
    private final int changed;

    public AirportPerformanceScreenRestart(List<?> stats, PagerState pagerState, SettingMode timeframe, TimeZone zone,
            boolean isFocused, Function1<?, ?> onFocusChange, boolean isLocked, Function1<?, ?> onNavigateToPurchase,
            Modifier modifier, boolean showGraph, long onTimeColor, long delayedColor, long veryDelayedColor,
            long cancelledColor, int changed) {
        this.stats = stats;
        this.pagerState = pagerState;
        this.timeframe = timeframe;
        this.zone = zone;
        this.isFocused = isFocused;
        this.onFocusChange = onFocusChange;
        this.isLocked = isLocked;
        this.onNavigateToPurchase = onNavigateToPurchase;
        this.modifier = modifier;
        this.showGraph = showGraph;
        this.onTimeColor = onTimeColor;
        this.delayedColor = delayedColor;
        this.veryDelayedColor = veryDelayedColor;
        this.cancelledColor = cancelledColor;
        this.changed = changed;
    }

    @Override
    public Unit invoke(Composer composer, Integer force) {
        AirportPerformanceScreenKt2Kt.AirportPerformanceScreen(stats, pagerState, timeframe, zone, isFocused, onFocusChange,
                isLocked, onNavigateToPurchase, modifier, showGraph, onTimeColor, delayedColor, veryDelayedColor,
                cancelledColor, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
