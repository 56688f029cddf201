/*
 * Suspending action that switches the user-location setting off in the fragment's settings.
 */
package app.map2

import com.dorvenia.planefinder.ui.map.MapFragment

class LocationSettingOff(private val fragment: MapFragment) {

    suspend operator fun invoke() {
        fragment.settings.setUserLocationActive(false)
    }

}
