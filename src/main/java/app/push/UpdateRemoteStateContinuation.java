/*
 * Suspension frame that resumes PushRepository through syncDeviceState, holding the result, the
 * label, the step value and a device state between suspension points.
 */
package app.push;

import com.dorvenia.planefinder.api.models.PushDeviceState;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.dorvenia.planefinder.data.notifications.PushRepository", f = "PushRepository.kt", l = {57, 58, 64}, m = "updateRemoteStateIfNecessary")
public final class UpdateRemoteStateContinuation extends ContinuationImpl {
    public final PushRepository repository;
    public Object result;
    // step and state are not final, so the resumed method can write them and read them back on
    // this frame.
    public int step;
    public PushDeviceState state;
    public int label;

    public UpdateRemoteStateContinuation(PushRepository pushRepository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = pushRepository;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return this.repository.syncDeviceState(this);
    }
}
