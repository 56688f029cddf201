package app.map;

import app.async.Resumable;
import app.result.Outcome;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Resumes a suspended caller with a new MapController around the owning MapView.
 */
public final class ContinuationResumer implements Function0 {
    public final MapView owner;
    public final Resumable continuation;

    public ContinuationResumer(MapView mapView, Resumable resumable) {
        this.owner = mapView;
        this.continuation = resumable;
    }

    @Override
    public final Object invoke() {
        // Each invocation makes a new MapController.
        MapController mapController = new MapController(owner);
        Outcome.Companion companion = Outcome.Companion;
        continuation.resumeWith(mapController);
        return Unit.INSTANCE;
    }
}
