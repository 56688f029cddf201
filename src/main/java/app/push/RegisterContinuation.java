/*
 * Suspension frame that resumes PushRepository.registerDeviceState, keeping the result, the label,
 * and the store and device state values between suspension points.
 */
package app.push;

import com.dorvenia.planefinder.api.models.PushDeviceState;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.dorvenia.planefinder.data.notifications.PushRepository", f = "PushRepository.kt", l = {106, 111}, m = "register")
public final class RegisterContinuation extends ContinuationImpl {
    // manager and state are not final, so they can be written while the call is suspended and read
    // after it resumes.
    public PushDeviceStore manager;
    public final PushRepository repository;
    public Object result;
    public PushDeviceState state;
    public int label;

    public RegisterContinuation(PushRepository pushRepository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = pushRepository;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        PushRepository pushRepository = PushRepository.INSTANCE;
        // The resumed call passes null for both value arguments and this frame as the
        // continuation.
        return this.repository.registerDeviceState(null, null, this);
    }
}
