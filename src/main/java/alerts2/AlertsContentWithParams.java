/*
 * Composes AlertsRoute from AircraftRepository with the captured view model and d1_2 controller,
 * casting the first invoke argument to l_2.
 */
package alerts2;

import app.alerts2.AlertState;

import g9.d1_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import l1.l_2;
import l1.z2_2;

public final class AlertsContentWithParams implements Function2 {
    public final int changed;
    public final AlertState viewModel;
    public final d1_2 navController;

    public AlertsContentWithParams(AlertState alertsViewModel, d1_2 navController, int changed) {
        this.viewModel = alertsViewModel;
        this.navController = navController;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object value) {
        ((Integer) value).getClass();
        // The captured changed value goes to z2_2.a with its lowest bit set, so 2 becomes 3.
        AircraftRepository.AlertsRoute(this.viewModel, this.navController, (l_2) obj, z2_2.a(this.changed | 1));
        return Unit.INSTANCE;
    }
}
