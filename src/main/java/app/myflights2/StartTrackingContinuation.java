/*
 * Holds the state of a suspended startTracking call on a MyFlightTracker: three MFFlight
 * references, a ContextValues, an error FetchResult, a MyFlightsStore and an int index, along with
 * the label and the result. On resume the result is saved, the top bit of label is set and
 * startTracking is called again with this object.
 */
package app.myflights2;

import com.dorvenia.planefinder.api.models.MFFlight;

import hk.FetchResult;

import org.jetbrains.annotations.NotNull;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
        c = "com.dorvenia.planefinder.data.myflights.MyFlightsRepository",
        f = "MyFlightsRepository.kt",
        l = {55, 61, 73, 75, 80, 93, 93, 94},
        m = "startTracking"
)
public final class StartTrackingContinuation extends ContinuationImpl {

    public Object result;
    public int label;
    public MFFlight flight;
    public MFFlight flightRef;
    public MFFlight flightRef2;
    public MyFlightTracker.ContextValues builder;
    public FetchResult.ErrorResult state;
    public MyFlightsStore dataStore;
    public int index;
    public final MyFlightTracker outer;

    public StartTrackingContinuation(MyFlightTracker myFlightsRepository, ContinuationImpl continuation) {
        super(continuation);
        this.outer = myFlightsRepository;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        this.label |= 0x80000000;
        // Both other arguments are null, so only these fields carry state into the resumed call.
        return this.outer.startTracking(null, null, this);
    }
}
