package app.map2

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

/** The map's focus filter row opens the purchase screen for a feature (its key, as "focus") through this. */
class MapConfig(private val fragment: Fragment) : (String) -> Unit {
    override fun invoke(feature: String) {
        fragment.findNavController().navigate(MapFragmentDirections.purchase(feature))
    }
}
