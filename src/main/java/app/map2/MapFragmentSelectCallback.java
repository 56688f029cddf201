/*
 * Forwards each MapViewModel.MapCameraEvent to the fragment's applyCameraEvent with a null second
 * argument. Any other argument type fails the cast before the fragment is touched.
 */
package app.map2;

import com.dorvenia.planefinder.ui.map.MapFragment;
import com.dorvenia.planefinder.ui.map.MapViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class MapFragmentSelectCallback implements Function1 {
    public final MapFragment $fragment;

    public MapFragmentSelectCallback(MapFragment mapFragment) {
        this.$fragment = mapFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        MapViewModel.MapCameraEvent mapCameraEvent = (MapViewModel.MapCameraEvent) obj;
        String[] strArr = MapFragment.locationPermissions;
        this.$fragment.applyCameraEvent(mapCameraEvent, null);
        return Unit.INSTANCE;
    }
}
