package alerts2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.navigation.NavHostController;

public final class NavigateUpAction implements Function0<Unit> {
    public final NavHostController navController;

    public NavigateUpAction(NavHostController navController2) {
        this.navController = navController2;
    }

    @Override
    public final Unit invoke() {
        // The result of navigateUp is discarded, and the action always returns Unit.
        this.navController.navigateUp();
        return Unit.INSTANCE;
    }
}
