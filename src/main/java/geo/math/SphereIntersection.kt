package geo.math

/**
 * The horizon of a sphere (the globe) seen from a camera: the globe's centre and radius, and the
 * camera's tangent length to it (null while the camera is inside). Frustum reads the globe as the
 * "new" sphere and the camera's tangent sphere as the "old" one.
 */
class SphereIntersection {
    var cameraPosition: Vector3 = Vector3(0.0, 0.0, 0.0)
    var center: Vector3 = Vector3(0.0, 0.0, 0.0)
    var radius: Double = 0.0
    var tangentLength: Double? = null

    val newCenter: Vector3 get() = center
    val newRadius: Double get() = radius
    val oldCenter: Vector3 get() = cameraPosition
    val oldRadius: Double? get() = tangentLength
}
