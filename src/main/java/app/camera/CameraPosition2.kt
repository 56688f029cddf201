package app.camera

import geo.LatLng2

/**
 * An immutable class that aggregates all camera position values.
 */
data class CameraPosition2 (
    /*** Location of the camera.  */
    val target: LatLng2,
    /*** Heading of the camera.  */
    val heading: Double,
    /*** Tilt of the camera.  */
    val tilt: Double
) {
    /**
     * Prints the name without the 2 suffix that the generated toString would show.
     */
    override fun toString(): String {
        return "CameraPosition(target=$target, heading=$heading, tilt=$tilt)"
    }
}
