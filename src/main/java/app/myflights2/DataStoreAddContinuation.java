/*
 * Holds one suspended addFlight call on a MyFlightsStore, with the flight being added, the resume
 * result and the label.
 */
package app.myflights2;

import com.dorvenia.planefinder.api.models.MFFlight;

import org.jetbrains.annotations.NotNull;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
        c = "com.dorvenia.planefinder.data.myflights.MyFlightsDataStoreManager",
        f = "MyFlightsDataStoreManager.kt",
        l = {66, 67},
        m = "add"
)
public final class DataStoreAddContinuation extends ContinuationImpl {

    public Object result;
    public int label;
    public MFFlight flight;
    public final MyFlightsStore outer;

    public DataStoreAddContinuation(MyFlightsStore myFlightsDataStoreManager, ContinuationImpl continuation) {
        super(continuation);
        this.outer = myFlightsDataStoreManager;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        // Sets the top bit of label and leaves the other bits as they were.
        this.label |= 0x80000000;
        // Passes null for the flight, so the flight field is the only place this object holds it.
        return this.outer.addFlight(null, this);
    }
}
