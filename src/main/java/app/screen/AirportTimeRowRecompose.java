/*
 * Re-runs showAirportTimeRow with the airport, time, zone, click callback and modifier captured at
 * construction, so the composer can redo that exact call by itself.
 */
package app.screen;

import androidx.compose.ui.Modifier;

import app.airport.Airport;

import java.time.ZoneId;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

public final class AirportTimeRowRecompose implements Function2 {
    public final Airport airport;
    public final long time;
    public final ZoneId zoneId;
    public final Function0 onClick;
    public final Modifier modifier;

    public AirportTimeRowRecompose(Airport airport, long time, ZoneId zoneId, Function0 onClick, Modifier modifier, int changed) {
        this.airport = airport;
        this.time = time;
        this.zoneId = zoneId;
        this.onClick = onClick;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        // The flags come from the fixed value 27649, one more than the 27648 that
        // ClockContentLambda passes to the same method directly.
        int flags = l1.z2_2.a(27649);
        AirportTimeUi.showAirportTimeRow(this.airport, this.time, this.zoneId, this.onClick, this.modifier, composer, flags);
        return Unit.INSTANCE;
    }
}
