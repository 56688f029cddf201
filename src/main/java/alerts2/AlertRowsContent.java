package alerts2;

import app.alerts2.AlertState;

import g9.d1_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import l1.l_2;
import l1.z2_2;

/**
 * Restart lambda for AirlineGroupScreen, using the captured alert, id and navController.
 */
public final class AlertRowsContent implements Function2 {
    public final AlertState alert;
    public final String id;
    public final d1_2 navController;
    public final int changed;

    public AlertRowsContent(AlertState alertsViewModel, String id, d1_2 navController, int changed) {
        this.alert = alertsViewModel;
        this.id = id;
        this.navController = navController;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object o2) {
        ((Integer) o2).getClass();
        // Bit 0 is forced on the stored flags: for example, 4 becomes 5 and 5 stays 5. Null flags
        // throw when unboxed.
        AirlineGroupScreenKt.AirlineGroupScreen(this.alert, this.id, this.navController, (l_2) obj, z2_2.a(this.changed | 1));
        return Unit.INSTANCE;
    }
}
