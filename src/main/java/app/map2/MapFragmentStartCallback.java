/*
 * Starts a new MapFragmentStartJob for the captured fragment on each invoke, handing it to
 * mp.f_2.c along with androidx.lifecycle.f0_2.a applied to the fragment. Each call creates a
 * separate job object.
 */
package app.map2;

import com.dorvenia.planefinder.ui.map.MapFragment;
import com.dorvenia.planefinder.ui.map.MapFragmentStartJob;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MapFragmentStartCallback implements Function0 {
    public final MapFragment $fragment;

    public MapFragmentStartCallback(MapFragment mapFragment) {
        this.$fragment = mapFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        String[] strArr = MapFragment.locationPermissions;
        MapFragment mapFragment = this.$fragment;
        mp.f_2.c(androidx.lifecycle.f0_2.a(mapFragment), null, null, new MapFragmentStartJob(mapFragment, null), 3);
        return Unit.INSTANCE;
    }
}
