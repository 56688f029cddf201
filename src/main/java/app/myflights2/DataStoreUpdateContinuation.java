/*
 * Holds a suspended updateFlight call on a MyFlightsStore with the flight, the label and the
 * resume result.
 */
package app.myflights2;

import com.dorvenia.planefinder.api.models.MFFlight;

import org.jetbrains.annotations.NotNull;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
        c = "com.dorvenia.planefinder.data.myflights.MyFlightsDataStoreManager",
        f = "MyFlightsDataStoreManager.kt",
        l = {57, 59},
        m = "update"
)
public final class DataStoreUpdateContinuation extends ContinuationImpl {

    public Object result;
    public int label;
    public MFFlight flight;
    public final MyFlightsStore outer;

    public DataStoreUpdateContinuation(MyFlightsStore myFlightsDataStoreManager, ContinuationImpl continuation) {
        super(continuation);
        this.outer = myFlightsDataStoreManager;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        // Sets the top bit, keeping the lower bits of label.
        this.label |= 0x80000000;
        // The flight argument is null on this call, so the flight field is the only place this
        // object keeps the flight.
        return this.outer.updateFlight(null, this);
    }
}
