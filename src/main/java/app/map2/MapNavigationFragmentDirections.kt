package app.map2

import android.os.Bundle
import com.dorvenia.planefinder.R

/** The map's ways out that take no arguments (nav_graph's mapFragment actions). */
object MapNavigationFragmentDirections {
    /** The filters list. */
    fun navigate(): MapDirections = MapDirections(R.id.action_mapFragment_to_filtersScreen, Bundle())

    /** The alerts list. */
    fun navigateToOtherDirections(): MapDirections = MapDirections(R.id.action_mapFragment_to_alertsScreen, Bundle())

    /** The settings. */
    fun navigateToAnotherDirections(): MapDirections = MapDirections(R.id.action_mapFragment_to_settingsScreen, Bundle())

    /** The receiver form (the map's receiver-wanted prompt). */
    fun navigateOrEmpty(): MapDirections = MapDirections(R.id.action_mapFragment_to_receiverFormScreen, Bundle())

    /** The onboarding, with no region and no forced personalise step. */
    fun navigateToHome(): MapDirections = MapFragmentDirections.onboarding()
}
