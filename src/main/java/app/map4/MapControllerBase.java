package app.map4;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

public abstract class MapControllerBase implements MapController {

    public final MutableSharedFlow cameraIdleFlow;
    public final MutableSharedFlow mapClickFlow;
    public final MutableSharedFlow markerTapFlow;

    /**
     * Each flow is created with identical MutableSharedFlow arguments, and no flow is shared between event
     * kinds.
     */
    public MapControllerBase() {
        this.markerTapFlow = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
        this.mapClickFlow = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
        this.cameraIdleFlow = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
    }

    /**
     * Every call wraps the flow in a new ReadonlySharedFlow.
     */
    @Override // app.map4.MapController
    public final SharedFlow getMarkerTapFlow() {
        return FlowKt.asSharedFlow(this.markerTapFlow);
    }

    @Override // app.map4.MapController
    public final SharedFlow getCameraIdleFlow() {
        return FlowKt.asSharedFlow(this.cameraIdleFlow);
    }

    @Override // app.map4.MapController
    public final SharedFlow getMapClickFlow() {
        return FlowKt.asSharedFlow(this.mapClickFlow);
    }

    /**
     * Reports not ready unless a subclass overrides this.
     */
    @Override // app.map4.MapController
    public boolean isReady() {
        return false;
    }
}
