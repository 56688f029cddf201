package app.polyline

import android.app.Activity
import android.graphics.Color
import app.map.MapController
import app.map.MapView
import app.map.TileProcessor
import geo.LatLng2
import geo.distanceTo
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** A flight path's points become the polyline the globe draws. */
@RunWith(RobolectricTestRunner::class)
class PolylineTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val map = MapView(activity).apply {
        pressureManager = object : TileProcessor {
            override fun transform(latLng2: LatLng2) = latLng2
            override fun clear() {}
        }
        renderer.onSurfaceCreated(null, null)
        renderer.onSurfaceChanged(null, 1080, 1920)
    }

    @Test
    fun longLegsAreSplitAlongTheGreatCircleAndColouredBySpan() {
        val london = LatLng2(51.5, -0.1, 10_000.0)
        val paris = LatLng2(48.86, 2.35, 10_000.0)
        val lyon = LatLng2(45.76, 4.84, 10_000.0)
        val options = PolylineOptions().apply {
            addPoints(london, paris, lyon)
            // The first two points red, the last blue.
            addSpans(PolylineSpan(Color.RED, 2.0), PolylineSpan(Color.BLUE, 1.0))
            setWidth(4f)
        }
        val polyline = Polyline(map, options)
        polyline.render(map)
        val points = polyline.lineLayer!!.points

        // About 344 km and 392 km: each leg is cut into 4 chunks of at most 50 miles, so 3 points are
        // inserted into each.
        assertEquals(9, points.size)
        assertEquals(london, points[0].position)
        assertEquals(paris, points[4].position)
        assertEquals(lyon, points[8].position)
        for (i in 1 until points.size) {
            val step = points[i - 1].position.distanceTo(points[i].position)
            assertTrue("step $i is $step m", step in 60_000.0..110_000.0)
        }
        // Inserted points sit on the great circle between the ends, at the same flight level.
        val mid = points[2].position
        assertEquals(london.distanceTo(paris), london.distanceTo(mid) + mid.distanceTo(paris), 1.0)
        assertEquals(10_000.0, mid.altitude!!, 1e-6)

        // Points of the first leg take the first span's colour, those of the second leg the next.
        val red = floatArrayOf(1f, 0f, 0f, 1f)
        val blue = floatArrayOf(0f, 0f, 1f, 1f)
        (0..4).forEach { assertArrayEquals(red, points[it].color, 1e-6f) }
        (5..8).forEach { assertArrayEquals(blue, points[it].color, 1e-6f) }
        // Both layers draw the same points, at the options' width.
        assertEquals(points, polyline.fillLayer!!.points)
        assertEquals(4f, polyline.width)
    }

    @Test
    fun aTrailFollowsItsAircraftUntilItIsTakenOffTheMap() {
        val london = LatLng2(51.5, -0.1, 10_000.0)
        val dover = LatLng2(51.13, 1.31, 10_000.0)
        val calais = LatLng2(50.95, 1.86, 10_000.0)
        val trail = MapController(map).addPolyline(PolylineOptions().apply {
            addPoints(london, dover)
            addSpans(PolylineSpan(Color.RED, 1.0), PolylineSpan(Color.BLUE, 1.0))
        })
        assertTrue(trail in map.polylines)

        // The aircraft moved on: the new points are drawn in the line's spans.
        trail.setPoints(listOf(london, dover, calais))
        trail.render(map)
        val points = trail.lineLayer!!.points
        assertEquals(calais, points.last().position)
        assertArrayEquals(floatArrayOf(1f, 0f, 0f, 1f), points.first().color, 1e-6f)
        assertArrayEquals(floatArrayOf(0f, 0f, 1f, 1f), points.last().color, 1e-6f)

        // One colour replaces the spans.
        trail.setColor(Color.GREEN)
        trail.render(map)
        trail.lineLayer!!.points.forEach { assertArrayEquals(floatArrayOf(0f, 1f, 0f, 1f), it.color, 1e-6f) }

        trail.remove()
        assertFalse(trail in map.polylines)
    }
}
