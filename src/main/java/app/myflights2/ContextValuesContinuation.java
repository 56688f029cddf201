/*
 * Holds the state of a suspended fetchContextValues call on a MyFlightTracker: the result handed
 * back on resume, the label and a Context field. Resuming stores the result, sets the top bit of
 * label and calls fetchContextValues again on the outer instance, passing this object as the only
 * argument.
 */
package app.myflights2;

import android.content.Context;

import org.jetbrains.annotations.NotNull;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
        c = "com.dorvenia.planefinder.data.myflights.MyFlightsRepository",
        f = "MyFlightsRepository.kt",
        l = 152,
        m = "contextValues"
)
public final class ContextValuesContinuation extends ContinuationImpl {

    public Object result;
    public int label;
    public Context context;
    public final MyFlightTracker outer;

    public ContextValuesContinuation(MyFlightTracker myFlightsRepository, ContinuationImpl continuation) {
        super(continuation);
        this.outer = myFlightsRepository;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        this.label |= 0x80000000;
        MyFlightTracker myFlightsRepository = MyFlightTracker.INSTANCE;
        return this.outer.fetchContextValues(this);
    }
}
