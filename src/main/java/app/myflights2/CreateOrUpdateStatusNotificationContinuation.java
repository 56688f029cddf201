package app.myflights2;

import k4.g_2;

import k4.i_2;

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
    public g_2.d_2 state;
    public i_2 builder;
    public long timestamp;
    public final MyFlightNotification outer;

    public CreateOrUpdateStatusNotificationContinuation(MyFlightNotification myFlightNotification, ContinuationImpl continuation) {
        super(continuation);
        this.outer = myFlightNotification;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        // The sign bit tells the method to reuse this object.
        this.label |= 0x80000000;
        MyFlightNotification myFlightNotification = MyFlightNotification.INSTANCE;
        return this.outer.createOrUpdateStatusNotification(null, null, null, this);
    }
}
