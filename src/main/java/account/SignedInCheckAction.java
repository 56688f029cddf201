/*
 * Checks the auth state on each invoke. With a session it sets signedIn to true. Without one it
 * calls onSignedOut.
 */
package account;

import com.dorvenia.planefinder.data.auth.AuthState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.MutableState;

public final class SignedInCheckAction implements Function0 {
    public final AuthState authState;
    public final Function0 onSignedOut;
    public final MutableState signedIn;

    public SignedInCheckAction(AuthState authState, Function0 function0, MutableState mutableState) {
        this.authState = authState;
        this.onSignedOut = function0;
        this.signedIn = mutableState;
    }

    @Override
    public Object invoke() {
        if (this.authState.getHasSession()) {
            this.signedIn.setValue(Boolean.TRUE);
        } else {
            Function0 onSignedOut = this.onSignedOut;
            // onSignedOut may be null. In that case a missing session does nothing, and signedIn
            // keeps its current value.
            if (onSignedOut != null) {
                onSignedOut.invoke();
            }
        }
        return Unit.INSTANCE;
    }
}
