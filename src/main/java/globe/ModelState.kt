package globe

import geo.LatLng2
import marker.IconOptions

/**
 * Where a 3D model stands on the globe and which way it points; [animationMs] is how long the
 * model takes to move there (0: at once).
 */
class ModelState(val animationMs: Int) {
    var position: LatLng2? = null
    var heading: Double = 0.0

    /** The same placement as the options a globe marker is updated with. */
    fun toIconOptions(): IconOptions = IconOptions().apply {
        this@ModelState.position?.let { setLatLng(it) }
        setHeading(this@ModelState.heading)
        setAnimationDuration(animationMs / 1000.0)
    }
}
