/*
 * Attaches one observer per view-model stream to the fragment's view lifecycle. Aircraft data,
 * airport data, the selected marker, follow mode and details expansion each get a handler built
 * around the fragment. The observers live as long as viewLifecycleOwner.
 */
package com.dorvenia.planefinder.ui.map

import mapui.AircraftUpdater
import app.map2.ClearSelectionAndStopSound
import app.map2.FollowerToggle
import app.map2.MapControllerToggle
import app.map2.OverlayUpdater

internal class LifecycleObserverRegistration(private val fragment: MapFragment) {
    suspend operator fun invoke() = with(fragment) {
        // The hasObservers check keeps a repeated invoke from adding a second observer of the same
        // kind. It also means that none is added here if any other observer is already attached.
        if (!mapViewModel.aircraftFlow.hasObservers()) {
            mapViewModel.aircraftFlow.observe(viewLifecycleOwner, AircraftUpdater(this))
        }
        if (!mapViewModel.airportFlow.hasObservers()) {
            mapViewModel.airportFlow.observe(viewLifecycleOwner, OverlayUpdater(this))
        }
        // These three observers are added only when none is registered yet.
        if (!mapViewModel.selectedMarker.hasObservers()) {
            mapViewModel.selectedMarker.observe(viewLifecycleOwner, ClearSelectionAndStopSound(this))
        }
        if (!mapViewModel.followAircraftActiveLive.hasObservers()) {
            mapViewModel.followAircraftActiveLive.observe(viewLifecycleOwner, FollowerToggle(this))
        }
        if (!mapViewModel.detailsExpandedLive.hasObservers()) {
            mapViewModel.detailsExpandedLive.observe(viewLifecycleOwner, MapControllerToggle(this))
        }
    }
}
