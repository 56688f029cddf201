package app.camera

import geo.math.BoundingSphere
import geo.math.Plane
import geo.math.SphereIntersection
import kotlin.math.sqrt

class Frustum {

    lateinit var planes: List<Plane>
    lateinit var spheres: ArrayList<SphereIntersection>
    /**
     * Planes and spheres must be assigned first; with no spheres only the plane test applies.
     */
    fun intersects(sphere: BoundingSphere): Boolean {
        // A sphere lying completely behind any plane is outside the frustum.
        for (plane in planes) {
            val distance = plane.normal.dot(sphere.center) + plane.distance
            if (distance < -sphere.radius) {
                return false
            }
        }

        for (i in spheres) {
            val c = i.newRadius
            // An entry without an old radius rejects every sphere.
            val oldR = i.oldRadius ?: return false

            val oldCX = i.oldCenter
            val newCX = i.newCenter

            val newCenterD = sphere.center.minus(newCX)

            val L = c - sphere.radius
            // Positive when the sphere pokes outside the new sphere: c 10, radius 2, centre 9 away
            // gives 81 - 64 = 17.
            val d = newCenterD.lengthSquared() - L * L
            // A sphere smaller than the region only stays visible if it reaches past the old sphere.
            if (sphere.radius < c) {
                if (d > 0) {
                    val P = oldR + sqrt(d)
                    val qr = sphere.radius * sphere.radius
                    if (qr + P * P > sphere.center.minus(oldCX).lengthSquared()) {
                        continue
                    }
                }
                return false
            }
        }

        return true
    }
}
