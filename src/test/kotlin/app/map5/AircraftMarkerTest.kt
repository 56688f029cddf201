/*
 * Checks AircraftMarker in two ways. First, its label text and rendering as
 * AircraftMarker.settings changes. Second, a tap on its icon on the globe, which must reach
 * controller.cameraEventFlow as one CameraEvent carrying the aircraft's first field. Settings is
 * assigned through the class rather than a marker, so each test sets it, and restore() puts back
 * the default MarkerSettings, cancels the coroutine scope and drains the main looper. The tap test
 * starts ModelSyncCoroutine and a collector before sending a synthetic single tap at the icon's
 * window position.
 */
package app.map5

import android.app.Activity
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import app.aircraft.Aircraft
import app.camera.CameraPosition2
import app.camera.CameraUpdate
import app.map.MapController
import app.map.MapTapListener
import app.map.MapView
import app.map.TileProcessor
import app.map4.CameraEvent
import app.map4.MapController3D
import app.maplabel.LabelOverlayView
import com.dorvenia.planefinder.data.settings.DisplayMode
import com.dorvenia.planefinder.data.settings.LabelContent
import com.dorvenia.planefinder.data.settings.MarkerSettings
import geo.LatLng2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import mapsupport.ModelSyncCoroutine
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** An aircraft on the map: its label shows what the label settings chose, and a tap on it selects it. */
@RunWith(RobolectricTestRunner::class)
class AircraftMarkerTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    /**
     * The assertions rely on three of these fields: "40621A" is what the tap reports, "SAB202" is
     * the callsign line and "XT-SAB" is the registration line.
     */
    private val aircraft = Aircraft(
        "40621A", 51.13, 1.31, "SAB202", "SA202", 35_000, 90, 450, 0, 0,
        "1234", "SBY-TRW", "XT-SAB", "B738", "SAB", "", 0,
    )
    /**
     * Callsign on the first line and registration on the second; both tests use these.
     */
    private val textLabels = MarkerSettings(
        labelType = DisplayMode.TEXT,
        labelConfig = MarkerSettings.LabelConfig(line1 = LabelContent.CALLSIGN, line2 = LabelContent.REG),
    )
    /**
     * Unconfined runs each launched block on the calling thread up to its first suspension, so
     * both launches below are running before the tap is sent.
     */
    private val scope = CoroutineScope(Dispatchers.Unconfined)

    @After
    fun restore() {
        scope.cancel()
        // Reset because the value is reached through the class and would otherwise carry into
        // later tests in this JVM.
        AircraftMarker.settings = MarkerSettings()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theLabelShowsTheChosenLinesAndASmallMarkerNone() {
        AircraftMarker.settings = textLabels
        val marker = AircraftMarker(aircraft)
        marker.updateLabel()
        // The lines are joined with a newline, in line1 then line2 order.
        assertEquals("SAB202\nXT-SAB", marker.label!!.text)
        assertTrue(marker.label!!.renderEnabled)

        marker.small = true
        marker.updateLabel()
        // After updateLabel, setting small turns label rendering off.
        assertFalse(marker.label!!.renderEnabled)

        // With no line chosen, a text label has no text at all.
        AircraftMarker.settings = MarkerSettings(labelType = DisplayMode.TEXT, labelConfig = MarkerSettings.LabelConfig(line1 = LabelContent.NONE))
        // small is cleared so that this case tests only the empty line choice.
        marker.small = false
        marker.updateLabel()
        assertNull(marker.label!!.text)
    }

    @Test
    fun aTapOnTheMarkerOnTheGlobeReportsItsAircraft() {
        AircraftMarker.settings = textLabels
        val engine = MapView(activity).apply {
            pressureManager = object : TileProcessor {
                override fun transform(latLng2: LatLng2) = latLng2
                override fun clear() {}
            }
            activity.setContentView(this)
            renderer.onSurfaceChanged(null, 1080, 1920)
        }
        val map = MapController(engine)
        val controller = MapController3D(map, LabelOverlayView(activity))
        // The camera sits over 51.0, 1.0, near the aircraft at 51.13, 1.31, so toWindow has a
        // window point to return for its icon.
        engine.camera.applyUpdate(CameraUpdate.PositionUpdate(CameraPosition2(LatLng2(51.0, 1.0, 400_000.0), 0.0, 0.0)), 0, null)
        engine.camera.onFrame(0.0)

        val marker = AircraftMarker(aircraft)
        // attach ties the marker to the controller. markerManager.update(0.0) then places its icon
        // so iconMarker has a window position.
        marker.attach(controller)
        engine.markerManager.update(0.0)
        val selected = mutableListOf<CameraEvent>()
        // The collector records every CameraEvent, so the list assert below also proves that the
        // tap emitted exactly one event.
        scope.launch(block = ModelSyncCoroutine(map, controller))
        scope.launch { controller.cameraEventFlow.collect { selected.add(it) } }

        val onScreen = engine.markerManager.toWindow(marker.iconMarker!!)!!
        val now = SystemClock.uptimeMillis()
        // A synthetic ACTION_UP at the icon's window point, handed straight to
        // onSingleTapConfirmed so no gesture detection is needed. idle() then runs whatever the
        // tap posted to the main looper.
        MapTapListener(engine).onSingleTapConfirmed(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, onScreen.x.toFloat(), onScreen.y.toFloat(), 0))
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf(CameraEvent("40621A")), selected)
    }
}
