/*
 * Function0 that dispatches on kind. Kind 0 calls a Function2 with two fixed strings, kind 1
 * returns a Float of either 0.3 or 1.0, and any other kind returns the current value of a
 * NotificationViews flight state.
 */
package app.devtools;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.myflights.nav.NotificationViews;

public final class MapViewAction implements Function0 {
    public final int kind;
    public final Object source;

    public MapViewAction(int kind, Object source) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Object obj = this.source;
        switch (i) {
            case 0:
                ((Function2) obj).invoke("MapView3DMode", "GooglePlayUnavailable");
                return Unit.INSTANCE;
            // For example, a reading of 0.5 gives 0.3, a reading of 1.0 or 2.0 gives 1.0, and NaN
            // gives 0.3 because the comparison is false.
            case 1:
                // Fully visible at 1 or above, dimmed otherwise.
                return Float.valueOf(!(((i1.p1_2) obj).invoke() >= 1.0f) ? 0.3f : 1.0f);
            default:
                return ((NotificationViews) obj).flight.getValue();
        }
    }
}
