package alerts2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PopBackStackAction implements Function0 {
    public final androidx.navigation.d_2 navController;

    public PopBackStackAction(androidx.navigation.d_2 navController2) {
        this.navController = navController2;
    }

    @Override
    public final Object invoke() {
        // Calls e on the androidx.navigation controller, discards the result and always returns
        // Unit.
        this.navController.e();
        return Unit.INSTANCE;
    }
}
