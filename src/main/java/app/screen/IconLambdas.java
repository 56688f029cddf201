package app.screen;

import org.jetbrains.annotations.NotNull;

/**
 * Holds the icon lambdas as static wrappers, built once when this class loads and shared by every
 * caller.
 */
public final class IconLambdas {
    @NotNull
    public static final t1.f_2 info;
    @NotNull
    public static final t1.f_2 replayFlight;
    @NotNull
    public static final t1.f_2 calendar;
    @NotNull
    public static final t1.f_2 date;
    @NotNull
    public static final t1.f_2 replay;

    static {
        InfoIcon infoIcon = new InfoIcon();
        info = new t1.f_2(35751285, false, infoIcon);
        ReplayFlightIcon replayFlightIcon = new ReplayFlightIcon();
        replayFlight = new t1.f_2(2146442644, false, replayFlightIcon);
        CalendarIcon calendarIcon = new CalendarIcon();
        // calendar and date draw the same drawable. Each wrapper still has its own fixed integer
        // and its own lambda instance.
        calendar = new t1.f_2(-37833293, false, calendarIcon);
        DateIcon dateIcon = new DateIcon();
        date = new t1.f_2(-222603315, false, dateIcon);
        ReplayIcon replayIcon = new ReplayIcon();
        replay = new t1.f_2(-111417871, false, replayIcon);
    }
}
