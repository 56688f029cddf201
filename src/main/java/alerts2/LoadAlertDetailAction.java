/*
 * Despite the load in its name, invoke starts AlertSaveCoroutine with the captured repository,
 * alert id list, view model and navigation controller.
 */
package alerts2;

import app.alerts2.AlertState;

import com.dorvenia.planefinder.ui.alerts.screens.AlertSaveCoroutine;

import app.alerts.AlertRepository;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LoadAlertDetailAction implements Function0<Unit> {
    public final kotlinx.coroutines.CoroutineScope scope;
    public final AlertRepository repository2;
    public final List alertIds;
    public final AlertState viewModel;
    public final androidx.navigation.NavController navController;

    public LoadAlertDetailAction(kotlinx.coroutines.CoroutineScope coroutineScope, AlertRepository alertRepository, List alertIds, AlertState alertsViewModel, androidx.navigation.NavController navController) {
        this.scope = coroutineScope;
        this.repository2 = alertRepository;
        this.alertIds = alertIds;
        this.viewModel = alertsViewModel;
        this.navController = navController;
    }

    @Override
    public final Unit invoke() {
        // A new task is built on every invoke, so two quick calls launch two coroutines that can
        // run at the same time. The launch lambda ignores its scope argument and passes only the
        // continuation to the task.
        AlertSaveCoroutine saveTask = new AlertSaveCoroutine(this.repository2, this.alertIds, this.viewModel, this.navController);
        // The task is launched in the scope, and this method returns Unit without waiting
        // on any result.
        kotlinx.coroutines.BuildersKt.launch(this.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> saveTask.invoke(continuation));
        return Unit.INSTANCE;
    }
}
