/*
 * Suspension frame for PushRepository.getFCMToken. invokeSuspend stores the resumed result, sets
 * the sign bit of label and calls getFCMToken again with this frame.
 */
package app.push;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.dorvenia.planefinder.data.notifications.PushRepository", f = "PushRepository.kt", l = 27, m = "getFCMToken")
public final class GetFcmTokenContinuation extends ContinuationImpl {
    public final PushRepository repository;
    public Object result;
    public int label;

    public GetFcmTokenContinuation(PushRepository pushRepository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = pushRepository;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // OR-ing in Integer.MIN_VALUE keeps the low bits, so a label of 2 reads back as
        // Integer.MIN_VALUE + 2.
        this.label |= Integer.MIN_VALUE;
        return this.repository.getFCMToken(this);
    }
}
