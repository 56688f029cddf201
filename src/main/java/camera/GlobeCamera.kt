package camera

import app.camera.CameraPosition2
import app.camera.CameraUpdate
import geo.LatLng2
import geo.math.LatLonRect

// The single-flight playback screen names the map engine's camera types by these names.

/** A camera looking at [target] from [heading] degrees, tilted [tilt] degrees (north-up and straight down by default). */
fun GlobeCameraPosition(target: LatLng2, heading: Double = 0.0, tilt: Double = 0.0): CameraPosition2 =
    CameraPosition2(target, heading, tilt)

/** The camera moves the playback screen asks of the map, as the engine's [CameraUpdate]s. */
object GlobeCameraUpdate {
    fun Position(position: CameraPosition2): CameraUpdate = CameraUpdate.PositionUpdate(position)

    fun LatLngTarget(latitude: Double, longitude: Double, zoom: Float?): CameraUpdate =
        CameraUpdate.ZoomUpdate(latitude, longitude, zoom)

    fun Bounds(bounds: LatLonRect, width: Int, height: Int, padding: Int): CameraUpdate =
        CameraUpdate.BoundsUpdate(bounds, width, height, padding)
}
