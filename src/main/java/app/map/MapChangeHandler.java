/*
 * Bridges a marker callback into a coroutine channel. Each Marker passed in is sent with
 * trySendBlocking, which blocks the calling thread while the channel is full.
 */
package app.map;

import kotlinx.coroutines.channels.ChannelsKt;
import kotlinx.coroutines.channels.SendChannel;
import marker.Marker;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class MapChangeHandler implements Function1 {
    public final SendChannel map;

    public MapChangeHandler(SendChannel map) {
        this.map = map;
    }

    @Override
    public final Object invoke(Object obj) {
        // The send result is discarded, so a marker sent to a closed channel is dropped without
        // notice.
        ChannelsKt.trySendBlocking(map, (Marker) obj);
        return Unit.INSTANCE;
    }
}
