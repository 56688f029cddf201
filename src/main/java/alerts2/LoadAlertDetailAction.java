package alerts2;

import app.alerts2.AlertState;

import com.dorvenia.planefinder.ui.alerts.screens.AlertDetailScreenKt$AlertSaveCoroutine;

import app.alerts.AlertRepository;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Click handler that builds a new AlertSaveCoroutine on every call from the repository, ids, view
 * model and navController.
 */
public final class LoadAlertDetailAction implements Function0 {
    public final mp.i0_2 scope;
    public final AlertRepository repository2;
    public final List alertIds;
    public final AlertState viewModel;
    public final androidx.navigation.d_2 navController;

    public LoadAlertDetailAction(mp.i0_2 coroutineScope, AlertRepository alertRepository, List alertIds, AlertState alertsViewModel, androidx.navigation.d_2 navController) {
        this.scope = coroutineScope;
        this.repository2 = alertRepository;
        this.alertIds = alertIds;
        this.viewModel = alertsViewModel;
        this.navController = navController;
    }

    @Override
    public final Object invoke() {
        AlertDetailScreenKt$AlertSaveCoroutine saveTask = new AlertDetailScreenKt$AlertSaveCoroutine(this.repository2, this.alertIds, this.viewModel, this.navController, null);
        // The task goes to mp.f_2.c with the scope, and this method returns Unit without waiting
        // on any result.
        mp.f_2.c(this.scope, null, null, saveTask, 3);
        return Unit.INSTANCE;
    }
}
