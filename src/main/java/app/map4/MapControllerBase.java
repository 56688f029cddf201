package app.map4;

import pp.d1_2;
import pp.h1_2;
import pp.j1_2;

public abstract class MapControllerBase implements MapController {

    public final h1_2 cameraIdleFlow;
    public final h1_2 mapClickFlow;
    public final h1_2 markerTapFlow;

    /**
     * Each flow is created with identical j1_2.a arguments, and no flow is shared between event
     * kinds.
     */
    public MapControllerBase() {
        this.markerTapFlow = j1_2.a(0, 7, null);
        this.mapClickFlow = j1_2.a(0, 7, null);
        this.cameraIdleFlow = j1_2.a(0, 7, null);
    }

    /**
     * Every call wraps the flow in a new d1_2.
     */
    @Override // app.map4.MapController
    public final d1_2 getMarkerTapFlow() {
        return new d1_2<>(this.markerTapFlow);
    }

    @Override // app.map4.MapController
    public final d1_2 getCameraIdleFlow() {
        return new d1_2<>(this.cameraIdleFlow);
    }

    @Override // app.map4.MapController
    public final d1_2 getMapClickFlow() {
        return new d1_2<>(this.mapClickFlow);
    }

    /**
     * Reports not ready unless a subclass overrides this.
     */
    @Override // app.map4.MapController
    public boolean isReady() {
        return false;
    }
}
