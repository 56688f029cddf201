package com.dorvenia.planefinder.ui.map

import app.camera.CameraUpdate
import app.camera.CameraPosition2
import app.camera.ZoomAltitude
import app.map5.AircraftMarker
import geo.LatLng2 as LatLngAlt

/**
 * Keeps the camera centred on the selected aircraft while following is on: [FollowerToggle][app.map2.FollowerToggle]
 * posts [tick] on the next animation frame, and each tick re-aims the camera at the aircraft's
 * current (interpolated) position, keeping zoom, bearing and tilt, then posts itself again.
 */
class AircraftFollower(val host: MapFragment) {

    val tick: Runnable = object : Runnable {
        override fun run() {
            // Following turned off (or the view gone) ends the loop without reposting.
            if (host.mapViewModel.followAircraftActiveLive.value != true) return
            val marker = host.mapViewModel.getSelectedMarker() as? AircraftMarker
            if (marker != null) {
                val target = marker.position
                val camera = host.mapController.cameraPosition
                if (camera.target != target) {
                    host.mapController.moveCamera(CameraUpdate.PositionUpdate(CameraPosition2(
                        LatLngAlt(target.latitude, target.longitude, ZoomAltitude.altitudeForZoom(camera.zoom, target.latitude)),
                        camera.bearing.toDouble(),
                        camera.tilt.toDouble()
                    )))
                }
            }
            host.view?.postOnAnimation(this)
        }
    }
}
