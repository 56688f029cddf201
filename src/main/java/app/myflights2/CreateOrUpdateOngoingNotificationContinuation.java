/*
 * Carries the state of a suspended showFlightNotification call on a FlightNotifications object
 * between resumptions: the flight, its FlightPhase, two notification objects, the views, a String,
 * two long values and a boolean. On resume it records the result, sets the top bit of label and
 * re-enters showFlightNotification with this object as the last argument.
 */
package app.myflights2;

import android.content.Context;

import app.myflights.nav.NotificationViews;

import com.dorvenia.planefinder.api.models.MFFlight;

import androidx.core.app.NotificationCompat;

import androidx.core.app.NotificationManagerCompat;

import org.jetbrains.annotations.NotNull;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
        c = "com.dorvenia.planefinder.data.myflights.MyFlightNotification",
        f = "MyFlightNotification.kt",
        l = {132, 133},
        m = "createOrUpdateOngoingNotification"
)
public final class CreateOrUpdateOngoingNotificationContinuation extends ContinuationImpl {

    public Object result;
    public int label;
    public Context context;
    public MFFlight flight;
    public FlightPhase state;
    public NotificationManagerCompat builder;
    public String text;
    public NotificationViews scope;
    public NotificationCompat.Builder notificationBuilder;
    public long expiry;
    public boolean ongoing;
    public long lastUpdate;
    public final FlightNotifications outer;

    public CreateOrUpdateOngoingNotificationContinuation(FlightNotifications myFlightNotification, ContinuationImpl continuation) {
        super(continuation);
        this.outer = myFlightNotification;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        this.label |= 0x80000000;
        FlightNotifications myFlightNotification = FlightNotifications.INSTANCE;
        // The other arguments are null, null and false, so anything the resumed call needs beyond
        // them must already sit in the fields above.
        return this.outer.showFlightNotification(null, null, false, this);
    }
}
