/*
 * Keeps the state of a suspended postFlightNotification call on FlightNotifications: a
 * NotificationCompat.Builder, a NotificationManagerCompat and a long timestamp, plus the result
 * and the label. Resuming saves the result, sets the top bit of label and calls
 * postFlightNotification again, passing this object.
 */
package app.myflights2;

import androidx.core.app.NotificationCompat;

import androidx.core.app.NotificationManagerCompat;

import org.jetbrains.annotations.NotNull;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
        c = "com.dorvenia.planefinder.data.myflights.MyFlightNotification",
        f = "MyFlightNotification.kt",
        l = 95,
        m = "createOrUpdateStatusNotification"
)
public final class CreateOrUpdateStatusNotificationContinuation extends ContinuationImpl {

    public Object result;
    public int label;
    public NotificationCompat.Builder state;
    public NotificationManagerCompat builder;
    public long timestamp;
    public final FlightNotifications outer;

    public CreateOrUpdateStatusNotificationContinuation(FlightNotifications myFlightNotification, ContinuationImpl continuation) {
        super(continuation);
        this.outer = myFlightNotification;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        this.label |= 0x80000000;
        FlightNotifications myFlightNotification = FlightNotifications.INSTANCE;
        // All three other arguments are null here, so the resumed call has only this object's
        // fields to go on.
        return this.outer.postFlightNotification(null, null, null, this);
    }
}
