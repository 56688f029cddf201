package app.map;

import app.events.EventProducer;
import geo.LatLng2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Forwards each focus point to the producer; a value that is not a LatLng2 throws
 * ClassCastException.
 */
public final class MapFocusHandler implements Function1 {
    public final EventProducer map;

    public MapFocusHandler(EventProducer map) {
        this.map = map;
    }

    @Override
    public final Object invoke(Object obj) {
        map.send((LatLng2) obj);
        return Unit.INSTANCE;
    }
}
