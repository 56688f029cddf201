package app.map2

import androidx.fragment.app.Fragment

/** The map's focus filter row opens the purchase screen for a feature (its key, as "focus") through the map's own upsell. */
class MapConfig(private val fragment: Fragment) : (String) -> Unit {
    override fun invoke(feature: String) {
        (fragment as MapNavigationFragment).onMarkerClick(feature)
    }
}
