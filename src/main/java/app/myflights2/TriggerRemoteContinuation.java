/*
 * Holds a suspended handlePushMessage call on FlightNotifications: an MFFlight, a Firebase
 * RemoteMessage and a boolean remote, with the label and the result. On resume it keeps the
 * result, sets the top bit of label and calls handlePushMessage again with null, false and this
 * object.
 */
package app.myflights2;

import com.google.firebase.messaging.RemoteMessage;

import com.dorvenia.planefinder.api.models.MFFlight;

import org.jetbrains.annotations.NotNull;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
        c = "com.dorvenia.planefinder.data.myflights.MyFlightNotification",
        f = "MyFlightNotification.kt",
        l = {45, 52, 54},
        m = "triggerRemote"
)
public final class TriggerRemoteContinuation extends ContinuationImpl {

    public Object result;
    public int label;
    public MFFlight flight;
    public RemoteMessage message;
    public boolean remote;
    public final FlightNotifications outer;

    public TriggerRemoteContinuation(FlightNotifications myFlightNotification, ContinuationImpl continuation) {
        super(continuation);
        this.outer = myFlightNotification;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        this.label |= 0x80000000;
        // Neither the null nor the false argument carries state from before the suspension, so
        // only the fields here do.
        return this.outer.handlePushMessage(null, false, this);
    }
}
