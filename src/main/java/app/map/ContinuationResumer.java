/*
 * Wraps the owning MapView in a new MapController and resumes the suspended coroutine with it, so
 * the awaiting code receives the controller as its result.
 */
package app.map;

import kotlin.coroutines.Continuation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ContinuationResumer implements Function0 {
    public final MapView owner;
    public final Continuation continuation;

    public ContinuationResumer(MapView mapView, Continuation resumable) {
        this.owner = mapView;
        this.continuation = resumable;
    }

    @Override
    public final Object invoke() {
        MapController mapController = new MapController(owner);
        continuation.resumeWith(mapController);
        return Unit.INSTANCE;
    }
}
