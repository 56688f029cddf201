package mapconvert

import app.camera.CameraPosition2
import app.camera.ZoomAltitude
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLngBounds
import geo.LatLng2
import geo.math.LatLonRect

/** The 2D map's bounds as the map engine's box, whose sides are in radians. */
fun LatLngBounds.toMapBounds(): LatLonRect =
    LatLonRect(
        Math.toRadians(northeast.latitude),
        Math.toRadians(northeast.longitude),
        Math.toRadians(southwest.latitude),
        Math.toRadians(southwest.longitude)
    )

/**
 * The 2D camera as the engine's camera: the zoom becomes an altitude over the target and the
 * bearing is normalised into [0, 360).
 */
fun CameraPosition.toMapCameraPosition(): CameraPosition2 {
    val heading = (if (bearing <= 0f) bearing % 360f + 360f else bearing) % 360f
    return CameraPosition2(
        LatLng2(target.latitude, target.longitude, ZoomAltitude.altitudeForZoom(zoom, target.latitude)),
        heading.toDouble(),
        tilt.toDouble()
    )
}
