/*
 * Builds a bounding sphere for a point list by running Ritter's growth pass and, in the same loop,
 * measuring the sphere centred on the axis-aligned box, then keeps the smaller radius. The ray
 * test solves the sphere-line quadratic against the stored center and a scaled radius, and it
 * reports entry and exit parameters clipped to the forward half of the ray.
 */
package geo.math

import kotlin.math.max
import kotlin.math.sqrt

data class BoundingSphere(
    var center: Vector3,
    var radius: Double
) {
    constructor (): this(Vector3(0.0, 0.0, 0.0), 0.0)
    constructor (positions: ArrayList<Vector3>) : this(){
        // An empty list leaves the no-argument sphere: center at the origin, radius zero.
        if (positions.size == 0){
            return
        }
        // Ritter's bounding sphere: a small sphere, not the minimal one. The sphere around the
        // axis-aligned bounding box is used instead when that one is smaller.
        var minX: Vector3  = positions[0]
        var maxX: Vector3  = positions[0]
        var minY: Vector3  = positions[0]
        var maxY: Vector3  = positions[0]
        var minZ: Vector3  = positions[0]
        var maxZ: Vector3  = positions[0]
        // Each slot keeps the whole point with the extreme coordinate on its axis, not just the
        // coordinate.
        for (i in 1 until positions.size){
            val v: Vector3 = positions[i]
            val x: Double = v.x
            val y: Double = v.y
            val z: Double = v.z
            if (x < minX.x) {
                minX = v
            }
            if (x > maxX.x) {
                maxX = v
            }
            if (y < minY.y) {
                minY = v
            }
            if (y > maxY.y) {
                maxY = v
            }
            if (z < minZ.z) {
                minZ = v
            }
            if (z > maxZ.z) {
                maxZ = v
            }
        }
        val dSqrX: Double = maxX.minus(minX)!!.lengthSquared()
        val dSqrY: Double = maxY.minus(minY)!!.lengthSquared()
        val dSqrZ: Double = maxZ.minus(minZ)!!.lengthSquared()
        var p1: Vector3 = minX
        var p2: Vector3 = maxX
        var dSqr: Double = dSqrX
        // The axis whose extreme pair lies farthest apart seeds the sphere; ties keep the earlier
        // axis, X before Y before Z.
        if (dSqrY > dSqr) {
            p1 = minY
            p2 = maxY
            dSqr = dSqrY
        }
        if (dSqrZ > dSqr) {
            p1 = minZ
            p2 = maxZ
            dSqr = dSqrZ
        }
        var cen: Vector3 = Vector3(0.0,0.0,0.0)
        cen.x = (p1.x + p2.x) * 0.5
        cen.y = (p1.y + p2.y) * 0.5
        cen.z = (p1.z + p2.z) * 0.5
         // For p1 = (0,0,0) and p2 = (4,0,0) the seed center is (2,0,0), dSqr is 4 and r is 2.
         dSqr = p2.minus(cen)!!.lengthSquared()
        var r: Double = sqrt(dSqr)
        val max: Vector3  = Vector3(maxX.x,maxY.y,maxZ.z)
        val min: Vector3  = Vector3(minX.x, minY.y, minZ.z)
        // This local shadows the center property, which is why the final assignments write
        // this.center.
        val center: Vector3  = (min + max) * 0.5

        var rad: Double = 0.0
        // Track the farthest point from the box center and grow the Ritter sphere to enclose each point
        for (pi in positions)
        {
            val rad2: Double = (pi.minus(center)!!).length()
            if (rad2 > rad){
                rad = rad2
            }
            val oldToP2: Vector3 = pi.minus(cen)!!
            val oldToP2Sqr: Double = oldToP2.lengthSquared()
            // A point outside the sphere moves it: the new radius averages the old one and the
            // point's distance, and the center slides toward the point so the far side stays put.
            // With r = 1 at the origin and a point 3 away on X, r becomes 2, k is 1 and the center
            // moves to x = 1, spanning -1 to 3.
            if (oldToP2Sqr > dSqr) {
                val oldToP2: Double = sqrt(oldToP2Sqr)
                r = (r+oldToP2)*0.5
                val k: Double = oldToP2 - r
                cen.x = (r * cen.x + k * pi.x)/oldToP2
                cen.y = (r * cen.y + k * pi.y)/oldToP2
                cen.z = (r * cen.z + k * pi.z)/oldToP2
                dSqr = r*r
            }
        }
        // A tie keeps the box-centred sphere.
        if (r < rad) {
            this.center = cen
            radius = r
        }
        else{
            this.center = center
            radius = rad
        }

    }

    fun intersectRay(ray: Ray, scale: Double): RayHit? {
        val origin: Vector3 = ray.origin
        val direction: Vector3 = ray.direction
        val radius: Double = radius * scale
        val offset: Vector3 = origin.minus(center)!!
        val a: Double = direction.dot(direction)
        val b: Double = 2 * direction.dot(offset)
        // These are the coefficients of |offset + t·direction|² = radius² in the ray parameter t.
        // For origin (0,0,-5), direction (0,0,1), a unit sphere at the origin and scale 1, they
        // come out as a = 1, b = -10 and c = 24.
        val c: Double = offset.lengthSquared() - radius * radius
        val rootFinder: RootPair? = RootPair()
        rootFinder!!.near = 0.0
        rootFinder!!.far = 0.0

        val discriminant: Double = b * b - 4 * a * c
        var result: RootPair? = null
        if (discriminant < 0.0) {
            result = null
        } else if (discriminant > 0.0) {
            val temp: Double = -b
            val sqrt: Double = sqrt(discriminant)
            val denominator: Double = 1.0 / (2.0 * a)
            val root0: Double = (temp + sqrt) * denominator
            val root1: Double = (temp - sqrt) * denominator
            if (root0 < root1) {
                rootFinder.near = root0
                rootFinder.far = root1
                result = rootFinder
            } else {
                rootFinder.near = root1
                rootFinder.far = root0
                result = rootFinder
            }
        } else {
            // A tangent root of exactly zero produces no result.
            val root: Double = -b / (2.0 * a)
            if (root != 0.0) {
                rootFinder.near = root
                rootFinder.far = root
                result = rootFinder
            }
        }  // Double root.
        if (result != null) {
            // The sphere lies behind the ray origin when the far root is negative
            val min: Double = max(result!!.near, 0.0)
            val max: Double = result!!.far
            if (max < 0.0) {
                return null
            } else {
                // Return intersection infos
                val returnable: RayHit? = RayHit()
                returnable!!.near = min
                returnable!!.far = max
                return returnable
            }
        }
        // Ray does not collide with the bounding sphere
        return null
    }

}
