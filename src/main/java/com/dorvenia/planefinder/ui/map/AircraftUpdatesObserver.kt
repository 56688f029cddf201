/*
 * Pushes a visible-marker update to the map, then, only when the navigation arguments carry no
 * target, merges the saved arguments into the fragment's arguments and turns a registration plus a
 * numeric timestamp into a share candidate. It then applies camera arguments and deep links.
 */
package com.dorvenia.planefinder.ui.map

import app.myflights2.MyFlightCandidate

class AircraftUpdatesObserver(private val fragment: MapFragment, private val update: MapViewModel.VisibleMarkerData?) {
    suspend fun observe() {
        // The update must be non-null or this throws before anything else runs.
        fragment.annotator.refreshMap(fragment.mapController, update!!)
        if (!MapFragment.hasTarget(fragment.navArgs)) {
            with(fragment.requireArguments()) {
                putAll(MapFragment.savedArguments)
                val args = PolylineSpan.fromBundle(this)
                args.selection?.let {
                    if (args.registration != null && args.timestamp != null) {
                        val markerReg = args.registration
                        // A timestamp that is not a whole number, such as "abc", becomes null and
                        // no candidate is set.
                        val markerType = args.timestamp!!.toLongOrNull()
                        if (markerReg != null && markerType != null) {
                            fragment.mapViewModel.selectMarker(null)
                            fragment.mapViewModel.myFlightShareCandidateState.value = MyFlightCandidate(markerReg, markerType)
                        }
                    }
                    // Runs whenever a selection is present, even when no candidate was set.
                    fragment.clearArgumentKeys(emptySet())
                }
            }
            fragment.applyCameraArguments()
            fragment.handleDeepLinks(true)
        }

    }
}
