/*
 * Zero-argument click callback that calls clearBackStack on the stored navigation host controller
 * and returns Unit; no route is passed.
 */
package app.ui.filters2;

import androidx.navigation.NavHostController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ClearFiltersAction implements Function0 {

    public final NavHostController navController;

    public ClearFiltersAction(NavHostController navController) {
        this.navController = navController;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        this.navController.clearBackStack();
        return Unit.INSTANCE;
    }
}
