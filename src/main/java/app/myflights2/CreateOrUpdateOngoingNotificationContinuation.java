package app.myflights2;

import android.content.Context;

import app.myflights.nav.NotificationViews;

import com.dorvenia.planefinder.api.models.MFFlight;

import k4.g_2;

import k4.i_2;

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
    public i_2 builder;
    public String text;
    public NotificationViews scope;
    public g_2.d_2 notificationBuilder;
    public long expiry;
    public boolean ongoing;
    public long lastUpdate;
    public final MyFlightNotification outer;

    public CreateOrUpdateOngoingNotificationContinuation(MyFlightNotification myFlightNotification, ContinuationImpl continuation) {
        super(continuation);
        this.outer = myFlightNotification;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        // The sign bit marks a resume. The method then continues at label with these saved fields.
        this.label |= 0x80000000;
        MyFlightNotification myFlightNotification = MyFlightNotification.INSTANCE;
        return this.outer.createOrUpdateOngoingNotification(null, null, false, this);
    }
}
