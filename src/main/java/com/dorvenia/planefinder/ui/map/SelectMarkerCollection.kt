/*
 * Collects the view model's selected-aircraft stream through collectWith into selectMarkerKey,
 * with a MapFragmentSearchCallback built on the same fragment.
 */
package com.dorvenia.planefinder.ui.map

import com.dorvenia.planefinder.utils.collectWith
import app.map2.MapFragmentSearchCallback

internal class SelectMarkerCollection(private val fragment: MapFragment) {
    suspend fun collect() {
        fragment.mapViewModel.selectedAircraft.collectWith(
            fragment.mapViewModel::selectMarkerKey,
            MapFragmentSearchCallback(fragment)
        )
    }
}
