package alerts2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import g9.d1_2;

public final class NavigateUpAction implements Function0 {
    public final d1_2 navController;

    public NavigateUpAction(d1_2 navController2) {
        this.navController = navController2;
    }

    @Override
    public final Object invoke() {
        // The result of e is discarded, and the action always returns Unit.
        this.navController.e();
        return Unit.INSTANCE;
    }
}
