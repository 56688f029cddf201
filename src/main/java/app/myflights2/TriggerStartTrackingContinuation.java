/*
 * Carries a suspended notifyFlightAdded call on FlightNotifications, keeping an MFFlight along
 * with the label and the result it resumes with.
 */
package app.myflights2;

import com.dorvenia.planefinder.api.models.MFFlight;

import org.jetbrains.annotations.NotNull;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
        c = "com.dorvenia.planefinder.data.myflights.MyFlightNotification",
        f = "MyFlightNotification.kt",
        l = {62, 72},
        m = "triggerStartTracking"
)
public final class TriggerStartTrackingContinuation extends ContinuationImpl {

    public Object result;
    public int label;
    public MFFlight flight;
    public final FlightNotifications outer;

    public TriggerStartTrackingContinuation(FlightNotifications myFlightNotification, ContinuationImpl continuation) {
        super(continuation);
        this.outer = myFlightNotification;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        this.label |= 0x80000000;
        // Resumes by calling notifyFlightAdded again with a null flight and this object, so the
        // flight field is this object's only hold on the flight.
        return this.outer.notifyFlightAdded(null, this);
    }
}
