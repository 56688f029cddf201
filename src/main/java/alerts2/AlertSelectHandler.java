package alerts2;

import app.alerts2.AlertState;

import g9.d1_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Selection callback that receives an alert id string.
 */
public final class AlertSelectHandler implements Function1 {
    public final AlertState viewModel;
    public final d1_2 navController;

    public AlertSelectHandler(AlertState alertsViewModel, d1_2 navController) {
        this.viewModel = alertsViewModel;
        this.navController = navController;
    }

    @Override
    public final Object invoke(Object obj) {
        String string = (String)obj;
        // A null id is ignored: no title is set and no navigation happens.
        if (string != null) {
            this.viewModel.setTitle(string);
            androidx.navigation.d_2.g(this.navController, "alert_detail", false);
        }
        return Unit.INSTANCE;
    }
}
