/*
 * Holds two android.icu TimeZone values, a label, a ZonedDateTime and a modifier, and passes them
 * in that order to FlightInfoScreens.showTimezoneDifference when invoked.
 */
package ui.aircraft.detail;

import android.icu.util.TimeZone;

import androidx.compose.ui.Modifier;

import java.time.ZonedDateTime;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LocalTimeLabelLambda implements Function2 {
    public final TimeZone deviceZone;
    public final String label;
    public final TimeZone originZone;
    public final ZonedDateTime time;
    public final Modifier modifier;

    public LocalTimeLabelLambda(TimeZone deviceZone, String label, TimeZone originZone, ZonedDateTime time, Modifier modifier, int i) {
        this.deviceZone = deviceZone;
        this.label = label;
        this.originZone = originZone;
        this.time = time;
        this.modifier = modifier;
    }

    /**
     * deviceZone goes first and originZone third, matching the constructor, so swapping them at
     * construction swaps them in the call. The second argument must be a non-null Integer.
     */
    @Override
        // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        l1.l_2 composer = (l1.l_2) obj;
        ((Integer) obj2).getClass();
        FlightInfoScreens.showTimezoneDifference(deviceZone, label, originZone, time, modifier, composer, l1.z2_2.a(1));
        return Unit.INSTANCE;
    }
}
