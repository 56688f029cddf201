/*
 * Passes BoardComposeCalls.Icon a painter and a description string chosen by whether authState has
 * a session. With a session it uses the sign-out resources, otherwise the sign-in resources.
 */
package account;

import com.dorvenia.planefinder.R;
import com.dorvenia.planefinder.data.auth.AuthState;

import app.airport.board.BoardComposeCalls;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SignInButtonContent implements Function2 {
    public final AuthState authState;

    public SignInButtonContent(AuthState authState) {
        this.authState = authState;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer $composer = (androidx.compose.runtime.Composer) obj;
        int $changed = (Integer) obj2;
        // shouldExecute's last argument is false only when the two low bits of $changed equal 2.
        // For example, 2 gives false and 3 gives true. When shouldExecute returns false, the group
        // is skipped.
        if (app.settings.ComposeCompatKt.shouldExecute($composer, $changed & 1, ($changed & 3) != 2)) {
            BoardComposeCalls.Icon(androidx.compose.ui.res.PainterResources_androidKt.painterResource(this.authState.getHasSession() ? R.drawable.ic_sign_out : R.drawable.ic_sign_in, $composer, 6), res.StringResources.stringResource($composer, this.authState.getHasSession() ? R.string.sign_out : R.string.sign_in), null, 0L, $composer, 0, 12);
        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
