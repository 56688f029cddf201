/*
 * Saved state for a suspended encodeFlights call on a MyFlightsStore: the result delivered on
 * resume, the label and a Moshi JsonAdapter kept in a field. Resuming stores the result, raises
 * the top bit of label and calls encodeFlights again with this object as its only argument.
 */
package app.myflights2;

import org.jetbrains.annotations.NotNull;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.jvm.internal.DebugMetadata;

import com.squareup.moshi.JsonAdapter;

@DebugMetadata(
        c = "com.dorvenia.planefinder.data.myflights.MyFlightsDataStoreManager",
        f = "MyFlightsDataStoreManager.kt",
        l = 83,
        m = "asJson"
)
public final class DataStoreAsJsonContinuation extends ContinuationImpl {

    public Object result;
    public int label;
    public JsonAdapter json;
    public final MyFlightsStore outer;

    public DataStoreAsJsonContinuation(MyFlightsStore myFlightsDataStoreManager, ContinuationImpl continuation) {
        super(continuation);
        this.outer = myFlightsDataStoreManager;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        this.label |= 0x80000000;
        return this.outer.encodeFlights(this);
    }
}
