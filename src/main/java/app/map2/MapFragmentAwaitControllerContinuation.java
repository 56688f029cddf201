/*
 * Suspension state for MapFragment.awaitMapController. Alongside result and label, it holds the
 * fragment, a controller-ready flag, a map controller, a map type and a pending controller.
 */
package app.map2;

import com.dorvenia.planefinder.ui.map.MapFragment;

import app.map4.MapController;
import app.map4.MapType;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.dorvenia.planefinder.ui.map.MapFragment", f = "MapFragment.kt", l = {275, 277}, m = "awaitMapController")
public final class MapFragmentAwaitControllerContinuation extends ContinuationImpl {
    public final MapFragment this$0;
    public boolean controllerReady;
    public int label;
    public MapController mapController;
    public MapType mapType;
    public MapController pendingController;
    public Object result;

    public MapFragmentAwaitControllerContinuation(MapFragment mapFragment, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = mapFragment;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit of label is set before re-entering awaitMapController with null, false and
        // this continuation; the lower bits of label are kept.
        this.label |= Integer.MIN_VALUE;
        String[] strArr = MapFragment.locationPermissions;
        return this.this$0.awaitMapController(null, false, this);
    }
}
