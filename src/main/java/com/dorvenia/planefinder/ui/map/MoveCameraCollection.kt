/*
 * Collects the view model's camera events through collectWith, handing them to moveCameraTo with a
 * MapFragmentSelectCallback built on the same fragment.
 */
package com.dorvenia.planefinder.ui.map

import com.dorvenia.planefinder.utils.collectWith
import app.map2.MapFragmentSelectCallback

internal class MoveCameraCollection(private val fragment: MapFragment) {
    suspend fun collect() {
        fragment.mapViewModel.cameraEvents.collectWith(
            fragment.mapViewModel::moveCameraTo,
            MapFragmentSelectCallback(fragment)
        )
    }
}
