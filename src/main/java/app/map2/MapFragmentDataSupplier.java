/*
 * Function0 that reports whether the captured fragment has location permission by calling
 * ContextUtils.hasLocationPermission on each invoke. The answer therefore reflects the moment of
 * the call rather than a cached value.
 */
package app.map2;

import com.dorvenia.planefinder.ui.map.MapFragment;
import com.dorvenia.planefinder.utils.ContextUtils;

import kotlin.jvm.functions.Function0;

public final class MapFragmentDataSupplier implements Function0 {
    public final MapFragment $fragment;

    public MapFragmentDataSupplier(MapFragment mapFragment) {
        this.$fragment = mapFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        String[] strArr = MapFragment.locationPermissions;
        return ContextUtils.hasLocationPermission(this.$fragment);
    }
}
