/*
 * Wraps a MapView so callers can add markers and polylines, register marker models, read camera
 * state and project coordinates to screen pixels. Camera changes are not applied here: each
 * enqueue method wraps the request in a task object and passes it to the map's queueEvent, so it
 * runs when the map works through that queue.
 */
package app.map

import android.graphics.Point
import app.camera.CameraPosition2
import app.camera.CameraUpdate
import marker.Marker
import marker.IconOptions
import marker.ModelSet
import app.polyline.Polyline
import app.polyline.PolylineOptions
import geo.LatLng2
import geo.math.LatLonRect
import geo.math.Vector4

class MapController(
    val map: MapView,
) {

    fun addMarker(
        options: IconOptions
    ): Marker {
        return map.markerManager.addMarker(options)
    }

    fun registerMarkerModel(
        name: String,
        modelSet: ModelSet
    ) {
        map.markerManager.modelSets[name] = modelSet
    }

    fun addPolyline(
        options: PolylineOptions
    ): Polyline {
        // The polyline is built against the map and then registered with it, and the caller gets
        // that same instance back.
        val polyline = Polyline(map, options)
        map.addPolyline(polyline)
        return polyline
    }

    fun enqueueCameraUpdateWithCallback(
        update: CameraUpdate,
        durationMillis: Int,
        callback: (() -> Unit)?
    ) {
        // The callback is handed to CameraTask as given and may be null.
        return map.queueEvent(CameraTask(this, update, durationMillis, callback))
    }

    fun getPosition(): CameraPosition2 {
        return map.camera.pose
    }

    fun describeCamera(): String {
        val camera = map.camera
        val eye = camera.position
        val position = camera.pose
        val visibleRectangle = camera.bounds
        val cartographicPosition = camera.cartographic
        val targetCartographicPosition = camera.cartographicTarget
        val heightAboveEarth = camera.altitude
        val heightAboveTerrain = camera.groundDistance
        val mvp = camera.worldFrame
        val rteMVP = camera.modelViewFrame
        val projMat = camera.cameraParams.projMatrix
        val frustumAspectRatio = camera.cameraParams.frustumAspect
        val viewportSize = camera.cameraParams.viewportSize
        val fovX = camera.cameraParams.fovX
        val fovY = camera.cameraParams.fovY

        // The frustum near and far figures are fixed text, not read from the camera; trimIndent
        // drops the leading empty line and the trailing whitespace-only line, and the lines
        // between have no common indent to strip.
        return ("\neye: $eye" +
                "\nposition: $position" +
                "\nvisibleRectangle: $visibleRectangle" +
                "\ncartographicPosition: $cartographicPosition" +
                "\ntargetCartographicPosition: $targetCartographicPosition" +
                "\n            \nheightAboveEarth: $heightAboveEarth" +
                "\nheightAboveTerrain: $heightAboveTerrain" +
                "\n            \nmvp: $mvp" +
                "\nrteMVP: $rteMVP" +
                "\nprojMat: $projMat" +
                "\n            \nfrustum near: 0.01" +
                "\nfrustum far: 2.5512548E7" +
                "\nfrustum aspect ratio: $frustumAspectRatio" +
                "\n            \nviewportSize: $viewportSize" +
                "\nfovX: $fovX" +
                "\nfovY: $fovY" +
                "\n            ").trimIndent()
    }

    fun getVisibleRectangle(): LatLonRect {
        return map.camera.bounds
    }

    fun projectToScreen(coordinate: LatLng2): Point? {
        val point = map.projection.toCartesian(coordinate)
        // The point is lifted to homogeneous form with w = 1 before the view-projection transform,
        // so dividing by clip.w below gives normalized device coordinates.
        val clip = map.camera.viewProjection.transform(Vector4(point, 1.0))
        val w = clip.w
        val ndcX = clip.x / w
        val ndcY = clip.y / w
        // Outside the depth range
        if (clip.z / w > 1.0) {
            return null
        }
        // Maps NDC x from -1..1 to 0..width, e.g. ndcX 0 on a 1080-wide screen gives 540.
        val screenX = (ndcX + 1.0) / 2.0 * map.camera.cameraParams.screenSize.width
        // Y is flipped because NDC y grows upward while screen y grows downward: ndcY 1 gives 0
        // and ndcY -1 gives the full height.
        val screenY = (1.0 - (ndcY + 1.0) / 2.0) * map.camera.cameraParams.screenSize.height
        // toInt truncates toward zero, so 540.9 becomes 540.
        return Point(screenX.toInt(), screenY.toInt())
    }

    fun enqueueCameraUpdate(
        update: CameraUpdate,
    ) {
        // Unlike enqueueCameraUpdateWithCallback, this queues a CameraMoveTask, which is given no
        // duration or callback.
        return map.queueEvent(
            CameraMoveTask(this, update)
        )
    }

    fun enqueueMoveTo(
        coordinate: LatLng2,
        duration: Double,
    ) {
        return map.queueEvent(
            CameraAnimation(this, coordinate, duration)
        )
    }
}
