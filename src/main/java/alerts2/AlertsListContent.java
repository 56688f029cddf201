/*
 * Composes AlertList from AircraftRepository with the captured list, click callback, scroll state,
 * filter flag and mask, using the first invoke argument as an l_2.
 */
package alerts2;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import l1.l_2;
import l1.z2_2;

public final class AlertsListContent implements Function2 {
    public final Function1 onAlertClick;
    public final boolean filterEnabled;
    public final int defaultMask;
    public final List alertList;
    public final e0.i2_2 scrollState;

    public AlertsListContent(List list, Function1 onAlertClick, e0.i2_2 scroll, boolean filterButtonEnabled, int changed, int defaultMask) {
        this.alertList = list;
        this.onAlertClick = onAlertClick;
        this.scrollState = scroll;
        this.filterEnabled = filterButtonEnabled;
        this.defaultMask = defaultMask;
    }

    @Override
    public final Object invoke(Object obj, Object o2) {
        ((Integer) o2).getClass();
        // The argument order differs from the constructor: the mask goes last, after the z2_2.a(1)
        // flags, and the filter flag comes after the scroll state.
        AircraftRepository.AlertList(this.alertList, this.onAlertClick, this.scrollState, this.filterEnabled, (l_2) obj, z2_2.a(1), this.defaultMask);
        return Unit.INSTANCE;
    }
}
