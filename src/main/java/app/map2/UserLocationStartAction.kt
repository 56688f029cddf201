/*
 * Calls removeLocationObservers on the fragment's user location when invoked; nothing else
 * happens.
 */
package app.map2

import com.dorvenia.planefinder.ui.map.MapFragment

public class UserLocationStartAction constructor(
    private val fragment: MapFragment,
) : Function0<Unit> {
    public override fun invoke() {
        fragment.userLocation.removeLocationObservers()
    }
}
