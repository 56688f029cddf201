/*
 * Despite its name, invoke renders AirlineGroupScreen, passing the captured view model, id string
 * and navigation controller with the Composer given as the first argument.
 */
package alerts2;

import app.alerts2.AlertState;

import androidx.navigation.NavHostController;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class AlertRowsContent implements Function2 {
    public final AlertState alert;
    public final String id;
    public final NavHostController navController;
    public final int changed;

    public AlertRowsContent(AlertState alertsViewModel, String id, NavHostController navController, int changed) {
        this.alert = alertsViewModel;
        this.id = id;
        this.navController = navController;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object o2) {
        ((Integer) o2).getClass();
        // Unlike AlertItemContent, this forwards the captured changed value, with its lowest bit
        // set, so a captured 0 becomes 1 and a captured 6 becomes 7.
        AirlineGroupScreenKt.AirlineGroupScreen(this.alert, this.id, this.navController, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
