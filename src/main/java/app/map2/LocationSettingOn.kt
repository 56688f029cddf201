/*
 * Suspending action that switches the user-location setting on.
 */
package app.map2

import com.dorvenia.planefinder.ui.map.MapFragment

class LocationSettingOn(private val fragment: MapFragment) {

    suspend operator fun invoke() {
        fragment.settings.setUserLocationActive(true)
    }

}
