/*
 * Builds view frustums from Camera2, with the eye three globe radii from the origin on the z axis,
 * and checks which bounding spheres they keep. Spheres are kept first by view direction, then,
 * once a SphereIntersection for the globe is added, by whether the globe hides them.
 */
package app.camera

import geo.math.BoundingSphere
import geo.math.SphereIntersection
import geo.math.Vector2
import geo.math.Vector3
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class FrustumTest {
    private val radius = 6_378_137.0
    private val eye = Vector3(0.0, 0.0, 3 * radius)

    private fun camera() = Camera2().apply {
        viewport = Vector2(1000.0, 500.0)
        screenSize = Vector2(1000.0, 500.0)
        aspectRatio = 2.0
        dirty = true
    }

    @Test
    fun viewFrustumKeepsWhatIsInFrontAndFollowsTheHeading() {
        val up = Vector3(0.0, 1.0, 0.0)
        val lookingDown = camera().buildFrustum(eye, Vector3(0.0, 0.0, -1.0), up)

        assertTrue(lookingDown.intersects(BoundingSphere(Vector3(0.0, 0.0, radius), 1000.0)))
        // At 4 radii this sphere lies behind the eye, which sits at 3 radii and looks along −z.
        assertFalse(lookingDown.intersects(BoundingSphere(Vector3(0.0, 0.0, 4 * radius), 1000.0)))
        val offToTheSide = BoundingSphere(Vector3(2 * radius, 0.0, 2 * radius), 1000.0)
        // Seen from the eye it lies along (2r, 0, −r), about 63° off the view axis.
        assertFalse(lookingDown.intersects(offToTheSide))

        // Turning the camera towards it brings it into view.
        val turned = camera().buildFrustum(eye, Vector3(2.0, 0.0, -1.0).normalize(), up)
        assertTrue(turned.intersects(offToTheSide))
    }

    @Test
    fun horizonHidesTheFarSideOfTheGlobe() {
        val frustum = camera().buildFrustum(eye, Vector3(0.0, 0.0, -1.0), Vector3(0.0, 1.0, 0.0))
        frustum.spheres.add(SphereIntersection().apply {
            cameraPosition = eye
            center = Vector3(0.0, 0.0, 0.0)
            this.radius = this@FrustumTest.radius
            // This is the eye-to-horizon distance: √(9r² − r²) = r√8 ≈ 2.83 r.
            tangentLength = Math.sqrt(eye.lengthSquared() - this@FrustumTest.radius * this@FrustumTest.radius)
        })

        assertTrue(frustum.intersects(BoundingSphere(Vector3(0.0, 0.0, radius), 1000.0)))
        // The near pole is 2 r away, inside the horizon distance. The far pole lies 4 r away on
        // the same line of sight, behind the globe.
        assertFalse(frustum.intersects(BoundingSphere(Vector3(0.0, 0.0, -radius), 1000.0)))
    }
}
