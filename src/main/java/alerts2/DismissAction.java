package alerts2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.navigation.NavHostController;

public final class DismissAction implements Function0<Unit> {
    public final NavHostController navController;

    public DismissAction(NavHostController navController) {
        this.navController = navController;
    }

    @Override
    public final Unit invoke() {
        // Calls navigateUp on the controller, discards the result and always returns Unit.
        this.navController.navigateUp();
        return Unit.INSTANCE;
    }
}
