package app.map2

import android.view.View
import app.camera.CameraPosition2
import app.camera.CameraUpdate
import app.geo.LatLng2
import app.map4.MapController
import com.google.android.gms.internal.ads.x33
import com.dorvenia.planefinder.ui.map.MapFragment
import com.dorvenia.planefinder.ui.map.MapViewModel

public class CameraTargetClickListener constructor(
    private val fragment: MapFragment,
    private val controller: MapController,
) : View.OnClickListener {
    public override fun onClick(v: View) {
        // Keeps the current target's latitude and longitude. Altitude is recomputed from the
        // current zoom and latitude.
        val position = controller.getCameraPosition()
        val target = position.target
        val target2 = LatLng2(latitude = target.latitude, longitude = target.longitude, altitude =
                x33.d(position.zoom, target.latitude))
        // Bearing and tilt are reset to zero.
        val position2 = CameraPosition2(target = target2)
        val update = CameraUpdate.PositionUpdate(position = position2)
        // Animates over 250 ms and passes no selected marker key.
        fragment.dispatchCameraEvent(event = MapViewModel.MapCameraEvent(update = update, durationMillis = 250),
                selectedMarkerKey = null)
    }
}
