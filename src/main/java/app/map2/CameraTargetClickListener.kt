/*
 * Handles a click by keeping the camera over its current target while clearing any rotation and
 * tilt. The fragment applies the new position as an animated camera event, with no completion
 * callback.
 */
package app.map2

import android.view.View
import app.camera.CameraPosition2
import app.camera.CameraUpdate
import geo.LatLng2
import app.map4.MapController
import app.camera.ZoomAltitude
import com.dorvenia.planefinder.ui.map.MapFragment
import com.dorvenia.planefinder.ui.map.MapViewModel

public class CameraTargetClickListener constructor(
    private val fragment: MapFragment,
    private val controller: MapController,
) : View.OnClickListener {
    public override fun onClick(v: View) {
        val position = controller.getCameraPosition()
        val target = position.target
        // The zoom does not carry over directly: altitudeForZoom turns the current zoom and the
        // target's latitude into an altitude stored on the new target.
        val target2 = LatLng2(latitude = target.latitude, longitude = target.longitude, altitude =
                ZoomAltitude.altitudeForZoom(position.zoom, target.latitude))
        // Bearing and tilt are reset to zero.
        val position2 = CameraPosition2(target = target2, heading = 0.0, tilt = 0.0)
        val update = CameraUpdate.PositionUpdate(position = position2)
        fragment.applyCameraEvent(event = MapViewModel.MapCameraEvent(update = update, animationDurationMs = 250),
                onFinish = null)
    }
}
