package alerts2;

import app.alerts2.AlertState;

import com.dorvenia.planefinder.ui.alerts.screens.AlertDetailScreenKt;

import androidx.navigation.NavHostController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

/**
 * Restart lambda for AlertDetailScreenImpl, with the captured view model, actions and controller.
 */
public final class AlertDetailContent implements Function2 {
    public final AlertState viewModel;
    public final Function0 onBack;
    public final Function0 onSave;
    public final NavHostController navController;

    public AlertDetailContent(int changed, NavHostController navController, Function0 onBack, Function0 onSave, AlertState alertsViewModel) {
        this.viewModel = alertsViewModel;
        this.onBack = onBack;
        this.onSave = onSave;
        this.navController = navController;
    }

    @Override
    public final Object invoke(Object obj, Object value) {
        ((Integer) value).getClass();
        // Null flags throw when unboxed. The flags value is otherwise unused and is fixed at
        // updateChangedFlags(1).
        AlertDetailScreenKt.AlertDetailScreenImpl(this.viewModel, this.onSave, this.onBack, this.navController, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
