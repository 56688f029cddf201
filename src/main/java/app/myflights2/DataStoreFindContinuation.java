/*
 * Keeps a suspended findFlightById call on a MyFlightsStore: the String key, the label and the
 * result it is resumed with. On resume it stores that result, sets the top bit of label and calls
 * findFlightById again with a null first argument and this object.
 */
package app.myflights2;

import org.jetbrains.annotations.NotNull;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
        c = "com.dorvenia.planefinder.data.myflights.MyFlightsDataStoreManager",
        f = "MyFlightsDataStoreManager.kt",
        l = 43,
        m = "find"
)
public final class DataStoreFindContinuation extends ContinuationImpl {

    public Object result;
    public int label;
    public String key;
    public final MyFlightsStore outer;

    public DataStoreFindContinuation(MyFlightsStore myFlightsDataStoreManager, ContinuationImpl continuation) {
        super(continuation);
        this.outer = myFlightsDataStoreManager;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        this.label |= 0x80000000;
        return this.outer.findFlightById(null, this);
    }
}
