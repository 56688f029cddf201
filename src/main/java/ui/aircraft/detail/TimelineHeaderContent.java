/*
 * Composable content lambda that draws an airport header through AirportComposables.AirportInfo.
 * It uses an airport, a long, a side, two strings, a departure time and a modifier, all captured
 * at construction.
 */
package ui.aircraft.detail;

import androidx.compose.ui.Modifier;

import app.airport.Airport;

import java.time.ZonedDateTime;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import runtime.ChangedFlagsUtil;
import runtime.Composer;

public final class TimelineHeaderContent implements Function2 {
    public final Airport $airport;
    public final long $dep;
    public final SidePosition $side;
    public final String $airline;
    public final String $aircraft$delegate;
    public final ZonedDateTime $departureTime$delegate;
    public final Modifier $modifier;
    public final int $$changed;

    /**
     * The two String parameters map to $airline and then $aircraft$delegate. Since they share a
     * type, a swap still compiles but exchanges what AirportInfo receives.
     */
    public TimelineHeaderContent(Airport airport, long j, SidePosition sidePosition, String str, String str2, ZonedDateTime zonedDateTime, Modifier modifier, int i) {
        this.$airport = airport;
        this.$dep = j;
        this.$side = sidePosition;
        this.$airline = str;
        this.$aircraft$delegate = str2;
        this.$departureTime$delegate = zonedDateTime;
        this.$modifier = modifier;
        this.$$changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The stored flags get their lowest bit forced on before conversion; for example, 16
        // becomes 17.
        int updateChangedFlags = ChangedFlagsUtil.updateChangedFlags(this.$$changed | 1);
        AirportComposables.AirportInfo(this.$airport, this.$dep, this.$side, this.$airline, this.$aircraft$delegate, this.$departureTime$delegate, this.$modifier, (Composer) obj, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
