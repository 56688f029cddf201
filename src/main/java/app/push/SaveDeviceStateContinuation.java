/*
 * Suspending two-argument lambda that writes the captured device state into MutablePreferences as
 * JSON. invoke makes a fresh instance through create, which copies the store and the state and
 * records the first argument as collector, then runs invokeSuspend once. invokeSuspend has no
 * suspension point: it rethrows a failed result, then stores the encoded state under STATE_KEY and
 * returns Unit.
 */
package app.push;

import com.dorvenia.planefinder.api.models.PushDeviceState;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import androidx.datastore.preferences.core.MutablePreferences;

@DebugMetadata(c = "com.dorvenia.planefinder.data.notifications.PushDataStoreManager$save$2", f = "PushDataStoreManager.kt", l = {}, m = "invokeSuspend")
public final class SaveDeviceStateContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PushDeviceState state;
    public Object collector;
    public final PushDeviceStore manager;

    public SaveDeviceStateContinuation(PushDeviceStore pushStore, PushDeviceState pushDeviceState, Continuation<? super SaveDeviceStateContinuation> continuation) {
        // Arity 2 matches the Function2 invoke, which takes the preferences and a continuation.
        super(2, (Continuation) continuation);
        this.manager = pushStore;
        this.state = pushDeviceState;
    }

    @Override
    public final Continuation<Unit> create(Object collector, Continuation<?> completion) {
        SaveDeviceStateContinuation continuation = new SaveDeviceStateContinuation(this.manager, this.state, (Continuation) completion);
        continuation.collector = collector;
        return (Continuation<Unit>) (Continuation) continuation;
    }

    @Override
    public final Object invoke(Object obj, Object p2) {
        // A first argument that is not MutablePreferences fails this cast before any instance is
        // made.
        return ((SaveDeviceStateContinuation) (Object) create((MutablePreferences) obj, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        MutablePreferences collector = (MutablePreferences) this.collector;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure passed in as the result is thrown before anything is written.
        ResultKt.throwOnFailure($result);
        collector.set(PushDeviceStore.STATE_KEY, this.manager.encoder.toJson(this.state));
        return Unit.INSTANCE;
    }
}
