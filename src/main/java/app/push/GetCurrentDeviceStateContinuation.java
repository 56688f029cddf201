/*
 * Suspension frame that keeps the result and label for PushRepository and resumes through
 * buildDeviceState.
 */
package app.push;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.dorvenia.planefinder.data.notifications.PushRepository", f = "PushRepository.kt", l = 79, m = "getCurrentDeviceState")
public final class GetCurrentDeviceStateContinuation extends ContinuationImpl {
    public final PushRepository repository;
    public Object result;
    public int label;

    public GetCurrentDeviceStateContinuation(PushRepository pushRepository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = pushRepository;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        PushRepository pushRepository = PushRepository.INSTANCE;
        // Resuming calls buildDeviceState with this frame once the sign bit of label is set, so a
        // label of 0 becomes Integer.MIN_VALUE.
        return this.repository.buildDeviceState(this);
    }
}
