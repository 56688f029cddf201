/*
 * Captures the arguments of a CalendarKt.MonthHeader call, including a YearMonth, an events Map,
 * four callbacks and two booleans. It replays them when invoked with an l_2. The Map and callbacks
 * are kept by reference, so the header sees whatever state they hold at invoke time.
 */
package app.ui2;

import androidx.compose.ui.Modifier;

import java.time.YearMonth;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import l1.l_2;
import l1.z2_2;

public final class MonthCalendarComposable implements Function2 {
    public final Modifier modifier;
    public final YearMonth month;
    /**
     * Stored as a raw Map with no copy here, so later changes to it are visible when invoke runs.
     */
    public final Map events;
    public final Function1 onDaySelected;
    public final Function0 onPrevious;
    public final Function0 onNext;
    public final Function0 onToday;
    /**
     * showHeader and showDotsBelow are passed as the last two values before the composer; swapping
     * them in a caller goes unnoticed because both are booleans.
     */
    public final boolean showHeader;
    public final boolean showDotsBelow;

    public MonthCalendarComposable(Modifier modifier, YearMonth month, Map events, Function1 onDaySelected, Function0 onPrevious, Function0 onNext, Function0 onToday, boolean showHeader, boolean showDotsBelow, int flags) {
        this.modifier = modifier;
        this.month = month;
        this.events = events;
        this.onDaySelected = onDaySelected;
        this.onPrevious = onPrevious;
        this.onNext = onNext;
        this.onToday = onToday;
        this.showHeader = showHeader;
        this.showDotsBelow = showDotsBelow;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        l_2 c = (l_2) composer;
        ((Number) changed).intValue();
        // MonthHeader always receives z2_2.a of the constant 114819073, so neither the constructor
        // flags nor the invoke argument change the flags it gets.
        int composed = z2_2.a(114819073);
        CalendarKt.MonthHeader(modifier, month, events, onDaySelected, onPrevious, onNext, onToday, showHeader, showDotsBelow, c, composed);
        return Unit.INSTANCE;
    }
}
