/*
 * Saves a suspended deleteFlight call on a MyFlightTracker, with a boxed Long flightId beside the
 * label and the resume result. Resuming records the result, sets the top bit of label and calls
 * deleteFlight again with two nulls and this object.
 */
package app.myflights2;

import org.jetbrains.annotations.NotNull;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
        c = "com.dorvenia.planefinder.data.myflights.MyFlightsRepository",
        f = "MyFlightsRepository.kt",
        l = {131, 136, 138},
        m = "delete"
)
public final class RepositoryDeleteContinuation extends ContinuationImpl {

    public Object result;
    public int label;
    public Long flightId;
    public final MyFlightTracker outer;

    public RepositoryDeleteContinuation(MyFlightTracker myFlightsRepository, ContinuationImpl continuation) {
        super(continuation);
        this.outer = myFlightsRepository;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        this.label |= 0x80000000;
        return this.outer.deleteFlight(null, null, this);
    }
}
