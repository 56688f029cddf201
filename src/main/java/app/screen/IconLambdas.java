/*
 * Holds five shared composable lambdas: info, replay flight, calendar, date and replay. Each one
 * wraps one icon-drawing class in a ComposableLambdaImpl with its own fixed key. The static block
 * builds all five once, when the class is initialized, so every user shares the same instances.
 */
package app.screen;

import org.jetbrains.annotations.NotNull;

public final class IconLambdas {
    @NotNull
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl info;
    @NotNull
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl replayFlight;
    @NotNull
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl calendar;
    @NotNull
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl date;
    @NotNull
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl replay;

    static {
        InfoIcon infoIcon = new InfoIcon();
        // The integer is the lambda's group key, and the five keys all differ from one another.
        // The second argument is false for all five.
        info = new androidx.compose.runtime.internal.ComposableLambdaImpl(35751285, false, infoIcon);
        ReplayFlightIcon replayFlightIcon = new ReplayFlightIcon();
        replayFlight = new androidx.compose.runtime.internal.ComposableLambdaImpl(2146442644, false, replayFlightIcon);
        CalendarIcon calendarIcon = new CalendarIcon();
        calendar = new androidx.compose.runtime.internal.ComposableLambdaImpl(-37833293, false, calendarIcon);
        DateIcon dateIcon = new DateIcon();
        date = new androidx.compose.runtime.internal.ComposableLambdaImpl(-222603315, false, dateIcon);
        ReplayIcon replayIcon = new ReplayIcon();
        replay = new androidx.compose.runtime.internal.ComposableLambdaImpl(-111417871, false, replayIcon);
    }
}
