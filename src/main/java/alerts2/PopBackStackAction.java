package alerts2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PopBackStackAction implements Function0<Unit> {
    public final androidx.navigation.NavController navController;

    public PopBackStackAction(androidx.navigation.NavController navController2) {
        this.navController = navController2;
    }

    @Override
    public final Unit invoke() {
        // Calls navigateUp on the controller, discards the result and always returns
        // Unit.
        this.navController.navigateUp();
        return Unit.INSTANCE;
    }
}
