package app.map

import geo.math.Matrix4
import geo.math.Vector3
import geo.math.VectorMath
import kotlin.math.sign

/**
 * Builds the local frame matrix at [origin]; its rows are the north, up and negated east
 * vectors.
 */
fun buildFrame(origin: Vector3): Matrix4 {
    // up is the unit radial direction at the origin.
    var up = origin.normalized()
    val yAxis = Vector3(0.0, 1.0, 0.0)

    // Compute the north vector (y-axis cross up)
    val north = Vector3(
        yAxis.y * up.z - yAxis.z * up.y,
        yAxis.z * up.x - yAxis.x * up.z,
        yAxis.x * up.y - yAxis.y * up.x
    ).normalized()
    // east = up × north, which completes the right-handed frame.
    var east = up.cross(north)

    // For an origin at the center, scale up and east by the sign of z
    if (VectorMath.nearlyEqual(origin.x, 0.0, 1e-14) &&
        VectorMath.nearlyEqual(origin.y, 0.0, 1e-14) &&
        VectorMath.nearlyEqual(origin.z, 0.0, 1e-14)
    ) {
        // sign returns 0.0 when z is exactly 0, which zeroes up and east. A tiny negative z flips
        // them instead.
        up = up.scale(sign(origin.z))
        east = east.scale(sign(origin.z))
    }

    // The third row is the negated east vector.
    return Matrix4(
        north.x, north.y, north.z, 0.0,
        up.x,  up.y,  up.z,  0.0,
        -east.x,  -east.y,  -east.z,  0.0,
        0.0,  0.0,  0.0,  1.0
    )
}
