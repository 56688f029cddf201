/*
 * Continuation for AuthRepository.verifyPurchase, whose metadata lists two suspension points.
 * Resuming stores the result, marks labelBits and re-enters verifyPurchase.
 */
package app.auth;

import app.result.FetchResult;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "com.dorvenia.planefinder.data.auth.AuthRepository", f = "AuthRepository.kt", l = {118, 120}, m = "verifyPurchase")
public final class VerifyPurchaseContinuation extends ContinuationImpl {
    public SessionDataStoreManager account;
    public FetchResult.SuccessResult purchase;
    public Object result;
    public int labelBits;
    public final AuthRepository owner;

    public VerifyPurchaseContinuation(AuthRepository owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        this.result = result;
        // flags the state machine as resumed
        labelBits |= Integer.MIN_VALUE;
        // Both ordinary arguments are passed as null, so only this continuation carries state into
        // the call.
        return owner.verifyPurchase(null, null, this);
    }
}
