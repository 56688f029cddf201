package app.push;

import com.dorvenia.planefinder.api.models.PushDeviceState;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import a6.a_2;

/**
 * Suspend block for the save: it writes the encoded device state under STATE_KEY into the
 * collector it is given.
 */
@DebugMetadata(c = "com.dorvenia.planefinder.data.notifications.PushDataStoreManager$save$2", f = "PushDataStoreManager.kt", l = {}, m = "invokeSuspend")
public final class SaveDeviceStateContinuation extends SuspendLambda implements Function2 {
    public final PushDeviceState state;
    public Object collector;
    public final PushDataStoreManager manager;

    public SaveDeviceStateContinuation(PushDataStoreManager pushStore, PushDeviceState pushDeviceState, Continuation<? super SaveDeviceStateContinuation> continuation) {
        super(2, (Continuation) continuation);
        this.manager = pushStore;
        this.state = pushDeviceState;
    }

    @Override
    public final Continuation<Unit> create(Object collector, Continuation<?> completion) {
        // Each run gets a fresh copy. The manager and state are shared between copies; only the
        // collector differs per call.
        SaveDeviceStateContinuation continuation = new SaveDeviceStateContinuation(this.manager, this.state, (Continuation) completion);
        continuation.collector = collector;
        return (Continuation<Unit>) (Continuation) continuation;
    }

    @Override
    public final Object invoke(Object obj, Object p2) {
        return ((SaveDeviceStateContinuation) (Object) create((a_2) obj, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        a_2 collector = (a_2) this.collector;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the incoming result is a failure, it is rethrown here before anything is written.
        ResultKt.throwOnFailure($result);
        // There is no suspension point in this body. It stores the encoded state and returns Unit
        // straight away.
        collector.d(PushDataStoreManager.STATE_KEY, this.manager.encoder.e(this.state));
        return Unit.INSTANCE;
    }
}
