/*
 * No-argument callback that either pushes a Unit signal into a producer's channel or tells a
 * subscriber function it has left, depending on kind.
 */
package app.map;

import kotlinx.coroutines.channels.ProducerScope;
import kotlinx.coroutines.channels.SendChannel;
import kotlinx.coroutines.channels.ChannelsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SubscriberCallback implements Function0 {
    public final int kind;
    public final Object target;

    public SubscriberCallback(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        int i = kind;
        Object obj = this.target;
        switch (i) {
            // Kind 0: the target is a ProducerScope used as a send channel. Unit is sent with
            // trySendBlocking, which blocks the caller while the channel is full and discards the
            // result.
            case 0:
                SendChannel sink = (ProducerScope) obj;
                Unit unit = Unit.INSTANCE;
                ChannelsKt.trySendBlocking(sink, unit);
                return unit;
            // Any other kind: the two-argument function is called with MapView3DMode and
            // PreviousSubscriber.
            default:
                ((Function2) obj).invoke("MapView3DMode", "PreviousSubscriber");
                return Unit.INSTANCE;
        }
    }
}
