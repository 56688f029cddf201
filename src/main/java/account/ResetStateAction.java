/*
 * Closes two dialogs and then starts a MapTopBar.AuthTask in a coroutine. invoke first sets
 * showDialog and signingInDialog to false. It then builds the task from the repository, the
 * settings, the auth state, the signing-in state and the error state, and launches it on the
 * stored scope.
 */
package account;

import com.dorvenia.planefinder.data.auth.AuthState;
import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager;

import app.auth.SessionDataStoreManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.MutableState;

public final class ResetStateAction implements Function0 {
    public final kotlinx.coroutines.CoroutineScope scope;
    public final w1_2 showDialog;
    public final w1_2 signingInDialog;
    public final SessionDataStoreManager repository;
    public final SettingsDataStoreManager settings;
    public final AuthState authState;
    public final w1_2 error;

    public ResetStateAction(kotlinx.coroutines.CoroutineScope coroutineScope,
            w1_2 mutableState,
            w1_2 mutableState2,
            SessionDataStoreManager repository,
            SettingsDataStoreManager settings,
            AuthState authState,
            w1_2 mutableState3) {
        this.scope = coroutineScope;
        this.showDialog = mutableState;
        this.signingInDialog = mutableState2;
        this.repository = repository;
        this.settings = settings;
        this.authState = authState;
        this.error = mutableState3;
    }

    @Override
    public Object invoke() {
        // Both flags are cleared before the launch. The task therefore receives signingInDialog
        // already set to false, even if it starts running at once.
        this.showDialog.setValue(false);
        this.signingInDialog.setValue(false);
        MapTopBar.AuthTask authTask = new MapTopBar.AuthTask(this.repository, this.settings, this.authState, this.signingInDialog, this.error, null);
        // A mask of 3 leaves the context and start arguments of launch at their defaults.
        kotlinx.coroutines.BuildersKt.launch$default(this.scope, null, null, authTask, 3, null);
        return Unit.INSTANCE;
    }
}
