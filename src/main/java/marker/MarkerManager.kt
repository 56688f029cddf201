package marker

import app.map.MapView
import geo.math.AxisAngle
import geo.math.Vector2
import java.util.Collections

/**
 * Keeps the map's markers and the models they are drawn with, places them each frame, draws
 * them batched by model and finds the marker under a tap.
 */
class MarkerManager(val map: MapView) {
    val markers: MutableList<Marker> = Collections.synchronizedList(ArrayList())
    val modelSets = HashMap<String, ModelSet>()

    fun addMarker(options: IconOptions): Marker = Marker(map, options).also { markers.add(it) }

    fun remove(marker: Marker) {
        markers.remove(marker)
    }

    fun update(deltaTime: Double) {
        synchronized(markers) {
            for (marker in markers) marker.update(deltaTime, marker.iconKey?.let { modelSets[it] })
        }
    }

    /** One instanced draw per level of detail, with every visible marker that uses it. */
    fun draw() {
        val byOption = LinkedHashMap<MarkerOptions, ArrayList<Marker>>()
        synchronized(markers) {
            for (marker in markers) {
                val option = marker.options ?: continue
                if (marker.visible) byOption.getOrPut(option) { ArrayList() }.add(marker)
            }
        }
        for ((option, list) in byOption) option.mesh.drawMarkers(map, list, false)
    }

    /**
     * Window position (pixels, y down) of a world point, or null behind the camera.
     */
    fun toWindow(marker: Marker): Vector2? {
        val camera = map.camera
        val clip = camera.viewProjection.transform(AxisAngle(marker.cartesian.x, marker.cartesian.y, marker.cartesian.z, 1.0))
        if (clip.w <= 0.0) return null
        val size = camera.cameraParams.viewportSize
        return Vector2((clip.x / clip.w + 1.0) / 2.0 * size.x, (1.0 - (clip.y / clip.w + 1.0) / 2.0) * size.y)
    }

    /**
     * The visible marker nearest to [point] within its hit radius (half its model's largest size, or
     * [DEFAULT_HIT_RADIUS] pixels), the most recently added on a tie; null when none is close.
     */
    fun markerAtWindow(point: Vector2): Marker? {
        var best: Marker? = null
        var bestDistance = Double.MAX_VALUE
        synchronized(markers) {
            for (marker in markers) {
                if (!marker.visible) continue
                val screen = toWindow(marker) ?: continue
                val radius = marker.iconKey?.let { modelSets[it] }?.let { maxOf(it.minSize, it.maxSize) / 2.0 } ?: DEFAULT_HIT_RADIUS
                val distance = (screen - point).length()
                if (distance <= radius && distance <= bestDistance) {
                    best = marker
                    bestDistance = distance
                }
            }
        }
        return best
    }

    companion object {
        const val DEFAULT_HIT_RADIUS = 24.0
    }
}
