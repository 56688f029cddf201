/*
 * Keeps a suspended syncFlights call on a MyFlightTracker: an int index, a MyFlightsStore and a
 * successful FetchResult, plus the label and the result. Resuming stores the result, sets the top
 * bit of label and re-enters syncFlights on the repository field with a null first argument and
 * this object.
 */
package app.myflights2;

import org.jetbrains.annotations.NotNull;

import hk.FetchResult;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
        c = "com.dorvenia.planefinder.data.myflights.MyFlightsRepository",
        f = "MyFlightsRepository.kt",
        l = {110, 111, 120, 121},
        m = "syncMyFlights"
)
public final class SyncMyFlightsContinuation extends ContinuationImpl {

    public Object result;
    public int label;
    public int index;
    public MyFlightsStore dataStoreManager;
    public FetchResult.SuccessResult flightsChanged;
    public final MyFlightTracker repository;

    public SyncMyFlightsContinuation(MyFlightTracker myFlightsRepository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = myFlightsRepository;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        this.label |= 0x80000000;
        return this.repository.syncFlights(null, this);
    }
}
