/*
 * Composes AlertsNavContent from AircraftRepository with the captured d1_2 and e0.i2_2 values and
 * casts the first invoke argument to l_2. The second argument must be a non-null Integer.
 */
package alerts2;

import g9.d1_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import l1.l_2;
import l1.z2_2;

public final class AlertsBottomContent implements Function2 {
    public final e0.i2_2 state;
    public final d1_2 navController;

    public AlertsBottomContent(d1_2 navController, e0.i2_2 state, int changed) {
        this.navController = navController;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj, Object value) {
        ((Integer) value).getClass();
        AircraftRepository.AlertsNavContent(this.navController, this.state, (l_2) obj, z2_2.a(1));
        return Unit.INSTANCE;
    }
}
