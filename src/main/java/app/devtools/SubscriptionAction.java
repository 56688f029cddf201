/*
 * Function0 with three behaviors by kind. Kind 0 calls a Function2 with "play" and a fixed plan
 * string, kind 1 calls a Function1 with TimelineFlightInfoData, and any other kind runs a
 * CallbackHolder's onAction.
 */
package app.devtools;

import callbacks.CallbackHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import purchase.TimelineAction;

public final class SubscriptionAction implements Function0 {
    public final int kind;
    /**
     * Despite its name, this holds a Function2, a Function1 or a CallbackHolder depending on kind.
     * It is cast only at invoke.
     */
    public final Object showComingSoonDialog;

    public SubscriptionAction(int kind, Object showComingSoonDialog) {
        this.kind = kind;
        this.showComingSoonDialog = showComingSoonDialog;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Object obj = this.showComingSoonDialog;
        switch (i) {
            case 0:
                ((Function2) obj).invoke("play", "CurrentSubscriberMonthly");
                return Unit.INSTANCE;
            case 1:
                ((Function1) obj).invoke(TimelineAction.TimelineFlightInfoData);
                return Unit.INSTANCE;
            default:
                ((CallbackHolder) obj).onAction.invoke();
                return Unit.INSTANCE;
        }
    }
}
