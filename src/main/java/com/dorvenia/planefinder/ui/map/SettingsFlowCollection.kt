/*
 * Reinitializes the map controller with the fragment's context and the new appearance each time
 * the map settings flow emits.
 */
package com.dorvenia.planefinder.ui.map

internal class SettingsFlowCollection(private val fragment: MapFragment) {
    suspend fun collect() {
        fragment.settings.mapSettings.collect { mapAppearance ->
            val controller = fragment.mapController
            // requireContext throws IllegalStateException if the fragment is detached when a value
            // arrives.
            val wrappedApp = fragment.requireContext()
            controller.initialize(wrappedApp, mapAppearance)
        }
    }
}
