package app.map;

import app.events.EventProducer;
import app.marker.Marker;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Forwards each marker to the producer; a value that is not a Marker throws ClassCastException.
 */
public final class MapChangeHandler implements Function1 {
    public final EventProducer map;

    public MapChangeHandler(EventProducer map) {
        this.map = map;
    }

    @Override
    public final Object invoke(Object obj) {
        map.send((Marker) obj);
        return Unit.INSTANCE;
    }
}
