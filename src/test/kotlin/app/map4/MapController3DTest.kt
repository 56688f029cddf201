/*
 * Builds a MapView in a Robolectric activity with an identity TileProcessor and a 1080 by 1920
 * surface, wraps it in MapController and MapController3D, and checks the controller against the
 * engine. One test moves the engine camera and reads it back through getCameraPosition. It then
 * waits for the Location model set and compares where the engine draws a marker at Dover with
 * controller.toScreenPoint. The other test checks isReady after initialize. Each test gets a fresh
 * activity, map and controller, since they are instance fields.
 */
package app.map4

import android.app.Activity
import android.os.Looper
import app.camera.CameraPosition2
import app.camera.CameraUpdate
import app.camera.ZoomAltitude
import app.map.MapController
import app.map.MapView
import app.map.TileProcessor
import app.maplabel.LabelOverlayView
import com.dorvenia.planefinder.data.settings.MapSettings
import geo.LatLng2
import kotlinx.coroutines.runBlocking
import marker.IconOptions
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The 3D map's controller over the engine: the camera it reports, where a coordinate lands on screen
 * and the models it registers, without a GL context.
 */
@RunWith(RobolectricTestRunner::class)
class MapController3DTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val map = MapView(activity).apply {
        // Identity transform: transform returns its argument and clear does nothing, so
        // coordinates pass through unchanged.
        pressureManager = object : TileProcessor {
            override fun transform(latLng2: LatLng2) = latLng2
            override fun clear() {}
        }
        activity.setContentView(this)
        // Gives the renderer a 1080 by 1920 viewport with a null GL argument, so projections have
        // a screen size without a GL context.
        renderer.onSurfaceChanged(null, 1080, 1920)
    }
    private val controller = MapController3D(MapController(map), LabelOverlayView(activity))

    @After
    fun drainMainLooper() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun theLocationModelIsRegisteredAndItsMarkerLandsWhereTheControllerProjectsIt() {
        // The third LatLng2 value is the altitude that zoomForAltitude turns into a zoom.
        // onFrame(0.0) lets the engine camera take the update before the controller reads it.
        map.camera.applyUpdate(CameraUpdate.PositionUpdate(CameraPosition2(LatLng2(51.5, -0.1, 400_000.0), 0.0, 0.0)), 0, null)
        map.camera.onFrame(0.0)

        // The camera comes back as a Google camera position: same target, zoom from the altitude.
        val position = controller.getCameraPosition()
        assertEquals(51.5, position.target.latitude, 1e-6)
        assertEquals(-0.1, position.target.longitude, 1e-6)
        // The expected zoom is derived from altitude and latitude, so the test asks ZoomAltitude
        // for it rather than using a fixed number.
        assertEquals(ZoomAltitude.zoomForAltitude(400_000.0, 51.5), position.zoom, 1e-3f)

        // Suspends until the controller has the Location model set, so the lookup below finds it.
        runBlocking { controller.awaitMapCoroutine(this, setOf("Location")) }
        val density = activity.resources.displayMetrics.density
        val puck = map.markerManager.modelSets["Location"]
        assertNotNull(puck)
        // The minimum size is 20 times the density: at density 2.0 that is 40.0 pixels.
        assertEquals(20.0 * density, puck!!.minSize, 1e-9)

        val dover = LatLng2(51.13, 1.31)
        // update(0.0) places the new marker, so toWindow can report where the engine draws it.
        val marker = map.markerManager.addMarker(IconOptions().setLatLng(dover).setIconKey("Location"))
        map.markerManager.update(0.0)
        val onScreen = map.markerManager.toWindow(marker)!!
        val projected = controller.toScreenPoint(dover)
        // One pixel of tolerance, since the engine's window point and the controller's projection
        // are computed separately and compared as Doubles.
        assertEquals(onScreen.x, projected.x.toDouble(), 1.0)
        assertEquals(onScreen.y, projected.y.toDouble(), 1.0)
    }

    @Test
    fun theControllerIsReadyOnceInitialized() {
        // Default MapSettings are enough for isReady to be true, with no GL context present.
        controller.initialize(activity, MapSettings())
        assertTrue(controller.isReady())
    }
}
