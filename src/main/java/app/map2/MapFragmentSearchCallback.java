/*
 * Forwards a String to the fragment's jumpToPlace with null as the second argument. An argument
 * that is not a String fails the cast with ClassCastException.
 */
package app.map2;

import com.dorvenia.planefinder.ui.map.MapFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class MapFragmentSearchCallback implements Function1 {
    public final MapFragment $fragment;

    public MapFragmentSearchCallback(MapFragment mapFragment) {
        this.$fragment = mapFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        String str = (String) obj;
        String[] strArr = MapFragment.locationPermissions;
        this.$fragment.jumpToPlace(str, null);
        return Unit.INSTANCE;
    }
}
