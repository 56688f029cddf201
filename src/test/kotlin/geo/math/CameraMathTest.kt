/*
 * Checks the camera math. A rotate-then-translate frame and its inverse must return a point to
 * where it started, and a quaternion must survive conversion to a matrix and back. Rotating by the
 * quaternion must match the matrix, and a ray aimed at a globe-sized sphere must report where it
 * enters and leaves.
 */
package geo.math

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test

class CameraMathTest {

    @Test
    fun cameraFrameRoundTripsAPoint() {
        // A camera frame as the map builds it: rotate by the view orientation, then move back.
        val rotation = Quaternion.fromAxisAngle(AxisAngle(Vector3(1.0, 2.0, 3.0).normalize(), 0.7))
        // The rotation applies first, then a move of 12 756 274 (twice 6 378 137) along -z.
        val frame = Matrix4.translation(Vector3(0.0, 0.0, -12_756_274.0)).multiply(Matrix4.fromQuaternion(rotation))

        // The fourth value of 1 marks a point, so the frame's translation acts on it.
        val world = AxisAngle(1000.0, -2000.0, 6_378_137.0, 1.0)
        // dehomogenize brings the four-value result back to three coordinates for comparison.
        val back = frame.inverse().transform(frame.transform(world)).dehomogenize()

        assertEquals(world.x, back.x, 1e-6)
        assertEquals(world.y, back.y, 1e-6)
        assertEquals(world.z, back.z, 1e-6)

        // Only x and w are compared after the quaternion is converted to a matrix and back.
        val q = Quaternion.fromMatrix(Matrix4.fromQuaternion(rotation))
        assertEquals(rotation.x, q.x, 1e-12)
        assertEquals(rotation.w, q.w, 1e-12)
        // Rotating a vector by the quaternion matches transforming it by the rotation matrix.
        val v = Vector3(0.0, 1.0, 0.0)
        // A fourth value of 0 marks a direction, so only the matrix's rotation acts on v.
        val viaMatrix = Matrix4.fromQuaternion(rotation).transform(AxisAngle(v, 0.0)).dehomogenize()
        assertEquals(viaMatrix.distanceTo(v.rotate(rotation)), 0.0, 1e-12)
    }

    @Test
    fun rayThroughTheGlobeHitsItsNearSide() {
        val globe = BoundingSphere(Vector3(0.0, 0.0, 0.0), 6_378_137.0)
        val camera = Vector3(0.0, 0.0, 2 * 6_378_137.0)

        // From 2R on the z axis looking down -z, the ray enters at distance R and leaves at 3R, at
        // the sphere's near and far poles.
        val hit = globe.intersectRay(Ray(camera, Vector3(0.0, 0.0, -1.0)), 1.0)
        assertNotNull(hit)
        assertEquals(6_378_137.0, hit!!.near, 1e-6)
        assertEquals(3 * 6_378_137.0, hit.far, 1e-6)

        // A ray along +x from (0, 0, 2R) stays 2R from the centre, so it misses and gives null.
        assertNull(globe.intersectRay(Ray(camera, Vector3(1.0, 0.0, 0.0)), 1.0))
    }
}
