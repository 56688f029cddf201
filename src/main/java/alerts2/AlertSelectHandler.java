/*
 * Handles selection of an alert id by storing the id in the view model and then returning
 * navigation to the alert_detail entry.
 */
package alerts2;

import app.alerts2.AlertState;

import androidx.navigation.NavHostController;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class AlertSelectHandler implements Function1<String, Unit> {
    public final AlertState viewModel;
    public final NavHostController navController;

    public AlertSelectHandler(AlertState alertsViewModel, NavHostController navController) {
        this.viewModel = alertsViewModel;
        this.navController = navController;
    }

    @Override
    public final Unit invoke(String string) {
        // A null id is ignored: no value is set and no navigation happens.
        if (string != null) {
            app.alerts2.AlertStateNamesKt.setValue(this.viewModel, string);
            // The id is stored before the pop. With inclusive set to false, the alert_detail entry
            // itself stays on the stack and only the entries above it are removed.
            this.navController.popBackStack("alert_detail", false);
        }
        return Unit.INSTANCE;
    }
}
