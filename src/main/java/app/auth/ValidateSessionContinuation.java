/*
 * Continuation for the suspending AuthManager.validateActiveSessionRemotelyIfNecessary. When
 * resumed, it records the result and calls back into that method with itself, so the method can
 * continue from where it suspended.
 */
package app.auth;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.dorvenia.planefinder.data.auth.AuthManager", f = "AuthManager.kt", l = 47, m = "validateActiveSessionRemotelyIfNecessary")
public final class ValidateSessionContinuation extends ContinuationImpl {
    public long timestamp;
    public Object result;
    public int labelBits;
    public final AuthManager owner;

    public ValidateSessionContinuation(AuthManager owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // flags the state machine as resumed
        labelBits |= Integer.MIN_VALUE;
        // Returns whatever the method yields on re-entry, which may again be the coroutine
        // suspension marker.
        return AuthManager.validateActiveSessionRemotelyIfNecessary(owner, this);
    }
}
