/*
 * Suspension frame for PushRepository.deleteFCMToken, holding the result and label so that the
 * call can resume on this frame.
 */
package app.push;

import org.jetbrains.annotations.NotNull;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.dorvenia.planefinder.data.notifications.PushRepository", f = "PushRepository.kt", l = {38, 39}, m = "deleteFCMToken")
public final class DeleteFcmTokenContinuation extends ContinuationImpl {
    public final PushRepository repository;
    public Object result;
    public int label;

    public DeleteFcmTokenContinuation(PushRepository pushRepository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = pushRepository;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        this.result = result;
        // Setting the sign bit of label marks the call as a resume, so a label of 1 becomes
        // Integer.MIN_VALUE + 1 and deleteFCMToken gets this frame back.
        this.label |= Integer.MIN_VALUE;
        return this.repository.deleteFCMToken(this);
    }
}
