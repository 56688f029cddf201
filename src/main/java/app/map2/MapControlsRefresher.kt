/*
 * Function object that calls logout on the fragment's controls whenever invoked.
 */
package app.map2

import com.dorvenia.planefinder.ui.map.MapFragment

class MapControlsRefresher(private val fragment: MapFragment) : () -> Unit {
    override fun invoke() = fragment.controls.logout()
}
