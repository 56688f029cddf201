package alerts2;

import app.alerts2.AlertState;

import com.dorvenia.planefinder.ui.alerts.screens.AlertDetailScreenKt;

import g9.d1_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import l1.l_2;
import l1.z2_2;

/**
 * Restart lambda for AlertDetailScreenImpl. Its argument order differs from the other calls: flags
 * come first, the composer fifth and the view model last.
 */
public final class AlertDetailContent implements Function2 {
    public final AlertState viewModel;
    public final Function0 onBack;
    public final Function0 onSave;
    public final d1_2 navController;

    public AlertDetailContent(int changed, d1_2 navController, Function0 onBack, Function0 onSave, AlertState alertsViewModel) {
        this.viewModel = alertsViewModel;
        this.onBack = onBack;
        this.onSave = onSave;
        this.navController = navController;
    }

    @Override
    public final Object invoke(Object obj, Object value) {
        ((Integer) value).getClass();
        // Null flags throw when unboxed. The flags value is otherwise unused and is fixed at
        // z2_2.a(1).
        AlertDetailScreenKt.AlertDetailScreenImpl(z2_2.a(1), this.navController, this.onBack, this.onSave, (l_2) obj, this.viewModel);
        return Unit.INSTANCE;
    }
}
