/*
 * Saved state for a suspended refreshFlightNotifications call on a FlightNotifications object: a
 * List, an Iterator and an int index, kept with the label and the result.
 */
package app.myflights2;

import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
        c = "com.dorvenia.planefinder.data.myflights.MyFlightNotification",
        f = "MyFlightNotification.kt",
        l = 186,
        m = "syncOngoing"
)
public final class SyncOngoingContinuation extends ContinuationImpl {

    public Object result;
    public int label;
    public Iterator iterator;
    public List flights;
    public int index;
    public final FlightNotifications outer;

    public SyncOngoingContinuation(FlightNotifications myFlightNotification, ContinuationImpl continuation) {
        super(continuation);
        this.outer = myFlightNotification;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        // Sets only the top bit of label.
        this.label |= 0x80000000;
        // Re-enters refreshFlightNotifications with a null first argument, so this object's fields
        // are all it carries forward.
        return this.outer.refreshFlightNotifications(null, this);
    }
}
