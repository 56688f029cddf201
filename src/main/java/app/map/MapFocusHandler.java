/*
 * Bridges a position callback into a coroutine channel. Each LatLng2 passed in is sent with
 * trySendBlocking, which blocks the calling thread while the channel is full.
 */
package app.map;

import kotlinx.coroutines.channels.ChannelsKt;
import kotlinx.coroutines.channels.SendChannel;
import geo.LatLng2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class MapFocusHandler implements Function1 {
    public final SendChannel map;

    public MapFocusHandler(SendChannel map) {
        this.map = map;
    }

    @Override
    public final Object invoke(Object obj) {
        // The send result is discarded, so a position sent to a closed channel is dropped without
        // notice.
        ChannelsKt.trySendBlocking(map, (LatLng2) obj);
        return Unit.INSTANCE;
    }
}
