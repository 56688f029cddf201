package marker

import app.map.MapView
import app.render.Transform
import geo.LatLng2
import geo.math.AxisAngle
import geo.math.Quaternion
import geo.math.Vector3

/**
 * A model drawn on the globe at [position]. A new position is reached over the animation
 * duration; [update] on the render thread moves it and rebuilds [transform].
 */
class Marker(val map: MapView, options: IconOptions) {
    var iconKey: String? = options.iconKey
    var position: LatLng2 = options.latLng ?: LatLng2(0.0, 0.0)
        private set
    var heading: Double = options.heading ?: 0.0
    var tintColor: FloatArray = options.tintColor ?: floatArrayOf(1f, 1f, 1f)
    var animationDuration: Double = options.animationDuration ?: 0.0
    var tag: Any? = null
    var visible = true

    /** Set when the marker must rebuild its transform on the next frame. */
    var needsUpdate = true

    /** The level of detail chosen for the current camera distance, null without a model. */
    var options: MarkerOptions? = null

    val transform = Transform()

    /** The model's drawn size in screen pixels at the last frame, null until a model was placed. */
    var iconWidth: Double? = null
        private set

    /** World position of the marker as last placed; the hit test projects it to the screen. */
    var cartesian: Vector3 = map.projection.toCartesian(position)
        private set

    private var from: LatLng2 = position
    private var target: LatLng2 = position
    private var elapsed = 0.0

    fun update(options: IconOptions) {
        options.iconKey?.let { iconKey = it }
        options.heading?.let { heading = it }
        options.tintColor?.let { tintColor = it }
        options.animationDuration?.let { animationDuration = it }
        options.latLng?.let { moveTo(it) }
        needsUpdate = true
    }

    /** Starts a move from where the marker is now; with no duration it jumps. */
    fun moveTo(newPosition: LatLng2) {
        from = position
        target = newPosition
        elapsed = 0.0
        if (animationDuration <= 0.0) position = newPosition
        needsUpdate = true
    }

    /**
     * Advances the move by [deltaTime] seconds and places the model: at the surface point, turned to
     * the heading, scaled to [modelSet]'s pixel size at this distance from the camera.
     */
    fun update(deltaTime: Double, modelSet: ModelSet?) {
        if (position != target) {
            elapsed += deltaTime
            val t = if (animationDuration <= 0.0) 1.0 else (elapsed / animationDuration).coerceIn(0.0, 1.0)
            position = if (t >= 1.0) target else LatLng2(
                from.latitude + (target.latitude - from.latitude) * t,
                from.longitude + (target.longitude - from.longitude) * t,
                from.altitude?.let { a -> a + ((target.altitude ?: a) - a) * t },
            )
            needsUpdate = true
        }
        val lift = modelSet?.heightOffset ?: 0.0
        cartesian = map.projection.toCartesian(LatLng2(position.latitude, position.longitude, (position.altitude ?: 0.0) + lift))
        val distance = cartesian.distanceTo(map.camera.position)
        options = modelSet?.optionFor(distance)
        if (!needsUpdate && modelSet == null) return

        // Surface frame: z out of the globe, then the heading clockwise from north.
        val up = cartesian.normalize()
        val toSurface = Quaternion.fromTwoVectors(Vector3(0.0, 0.0, 1.0), up)
        val north = Vector3(0.0, 1.0, 0.0).rotate(toSurface)
        val pole = Vector3(0.0, 0.0, 1.0)
        val alignNorth = Quaternion.fromTwoVectors(north, pole.minus(up.times(pole.dot(up))).let { if (it.length() < 1e-9) north else it })
        val turn = Quaternion.fromAxisAngle(AxisAngle(up.x, up.y, up.z, -Math.toRadians(heading)))
        transform.setTranslation(cartesian)
        transform.setRotation(turn.multiply(alignNorth).multiply(toSurface))
        iconWidth = modelSet?.maxSize?.coerceAtLeast(modelSet.minSize)
        val size = modelSet?.let { metresPerPixel(distance) * it.maxSize.coerceAtLeast(it.minSize) } ?: 1.0
        transform.setScale(Vector3(size, size, size))
        needsUpdate = false
    }

    /** Ground metres one screen pixel covers at [distance] from the camera. */
    private fun metresPerPixel(distance: Double): Double {
        val params = map.camera.cameraParams
        val height = params.viewportSize.y
        if (height <= 0.0) return 1.0
        return 2.0 * distance * Math.tan(params.fovY * 0.5) / height
    }
}
