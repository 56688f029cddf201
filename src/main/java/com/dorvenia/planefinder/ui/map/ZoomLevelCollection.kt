/*
 * Turns each emitted zoom level into an integer with toInt and passes it to the controls as the
 * tab to select, on every emission.
 */
package com.dorvenia.planefinder.ui.map

import kotlinx.coroutines.flow.distinctUntilChanged

internal class ZoomLevelCollection(private val fragment: MapFragment) {
    suspend fun collect() {
        fragment.mapViewModel.zoomLevel.collect { zoom ->
            val tab = zoom.toInt()
            fragment.controls.setTab(tab)
        }
    }
}
