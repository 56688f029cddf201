/*
 * Suspension state for MapFragment.moveCameraAndOrbitAround, keeping a heading and a LatLng beside
 * result and label.
 */
package app.map2;

import com.dorvenia.planefinder.ui.map.MapFragment;

import geo.LatLng;

import org.jetbrains.annotations.NotNull;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.dorvenia.planefinder.ui.map.MapFragment", f = "MapFragment.kt", l = {1036}, m = "moveCameraAndOrbitAround")
public final class MapFragmentOrbitContinuation extends ContinuationImpl {
    public final MapFragment this$0;
    public double heading;
    public int label;
    public LatLng latLng;
    public Object result;

    public MapFragmentOrbitContinuation(MapFragment mapFragment, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = mapFragment;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        String[] strArr = MapFragment.locationPermissions;
        // Re-entry passes null for the position, 0.0 for the heading and this object as the
        // continuation. The label's sign bit is set just before this call.
        return this.this$0.moveCameraAndOrbitAround(null, 0.0d, this);
    }
}
