package app.push;

import org.jetbrains.annotations.NotNull;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import com.squareup.moshi.JsonAdapter;

/**
 * Suspension frame for PushDeviceStore.asJson. It keeps the result, label and scope so asJson
 * can resume after its suspension point.
 */
@DebugMetadata(c = "com.dorvenia.planefinder.data.notifications.PushDataStoreManager", f = "PushDataStoreManager.kt", l = {44}, m = "asJson")
public final class AsJsonContinuation extends ContinuationImpl {
    public final PushDeviceStore manager;
    public JsonAdapter scope;
    public Object result;
    public int label;

    public AsJsonContinuation(PushDeviceStore pushStore, ContinuationImpl continuation) {
        super(continuation);
        this.manager = pushStore;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        this.result = result;
        // Setting the sign bit marks this as a resume, so asJson can reuse this frame instead of
        // creating a new one.
        this.label |= Integer.MIN_VALUE;
        return this.manager.asJson(this);
    }
}
