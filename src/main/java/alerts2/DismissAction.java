package alerts2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import g9.d1_2;

public final class DismissAction implements Function0 {
    public final d1_2 navController;

    public DismissAction(d1_2 navController) {
        this.navController = navController;
    }

    @Override
    public final Object invoke() {
        // Calls e on the g9 controller, discards the result and always returns Unit.
        this.navController.e();
        return Unit.INSTANCE;
    }
}
