/*
 * Captures the arguments of a MapTopBar.SignInItem call and replays it when invoked with a
 * Composer and an int. The fields are set once in the constructor and only read in invoke. invoke
 * forwards them in the same order, with the Composer placed after the repository.
 */
package account;

import android.content.Context;

import androidx.compose.ui.Modifier;

import com.dorvenia.planefinder.data.auth.AuthState;
import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager;

import app.auth.SessionDataStoreManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class AuthDialogContent implements Function2 {
    public final AuthState authState;
    public final Modifier modifier;
    public final Function0 onClick;
    public final Context context;
    public final SettingsDataStoreManager settings;
    public final SessionDataStoreManager repository;
    /**
     * Passed through untouched as the final argument to SignInItem.
     */
    public final int $default;

    public AuthDialogContent(AuthState authState,
            Modifier modifier,
            Function0 onClick,
            Context context,
            SettingsDataStoreManager settings,
            SessionDataStoreManager repository,
            int $changed,
            int $default) {
        this.authState = authState;
        this.modifier = modifier;
        this.onClick = onClick;
        this.context = context;
        this.settings = settings;
        this.repository = repository;
        this.$default = $default;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Number) obj2).intValue();
        // The flags handed on come from the constant 1 rather than from any field, whatever
        // $changed the constructor received. This means only bit 0 is set before the update.
        int i = RecomposeScopeImplKt.updateChangedFlags(1);
        MapTopBar.SignInItem(this.authState, this.modifier, this.onClick, this.context, this.settings, this.repository, composer, i, this.$default);
        return Unit.INSTANCE;
    }
}
