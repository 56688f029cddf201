/*
 * Holds a suspended removeFlight call on a MyFlightsStore, keeping the flight, the label and the
 * value the call resumes with.
 */
package app.myflights2;

import com.dorvenia.planefinder.api.models.MFFlight;

import org.jetbrains.annotations.NotNull;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
        c = "com.dorvenia.planefinder.data.myflights.MyFlightsDataStoreManager",
        f = "MyFlightsDataStoreManager.kt",
        l = {71, 72},
        m = "delete"
)
public final class DataStoreDeleteContinuation extends ContinuationImpl {

    public Object result;
    public int label;
    public MFFlight flight;
    public final MyFlightsStore outer;

    public DataStoreDeleteContinuation(MyFlightsStore myFlightsDataStoreManager, ContinuationImpl continuation) {
        super(continuation);
        this.outer = myFlightsDataStoreManager;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        // Only the top bit changes here; the low bits of label stay as they were.
        this.label |= 0x80000000;
        // Resumption re-enters removeFlight with a null flight, so this object's flight field is
        // what carries the flight across.
        return this.outer.removeFlight(null, this);
    }
}
