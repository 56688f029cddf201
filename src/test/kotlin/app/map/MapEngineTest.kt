package app.map

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.app.Activity
import app.camera.CameraPosition2
import app.camera.CameraUpdate
import app.map4.MapController3D
import app.maplabel.LabelOverlayView
import com.dorvenia.planefinder.ui.shared.map.PFMapView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import mapsupport.LabelSyncCoroutine
import mapsupport.MarkerSyncCoroutine
import mapsupport.TouchSyncCoroutine
import geo.LatLng2
import geo.math.Vector2
import com.dorvenia.planefinder.standin.StandInServer
import marker.IconOptions
import marker.Marker
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The globe's engine without a GL context: camera maths, what a tap hits and which tiles a view
 * asks for run whole; GL calls go to Robolectric.
 */
@RunWith(RobolectricTestRunner::class)
class MapEngineTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val map = MapView(activity).apply {
        pressureManager = object : TileProcessor {
            override fun transform(latLng2: LatLng2) = latLng2
            override fun clear() {}
        }
        activity.setContentView(this)
        renderer.onSurfaceChanged(null, 1080, 1920)
    }

    @After
    fun drainMainLooper() = shadowOf(Looper.getMainLooper()).idle()

    private fun lookAt(latitude: Double, longitude: Double, altitude: Double) {
        map.camera.applyUpdate(CameraUpdate.PositionUpdate(CameraPosition2(LatLng2(latitude, longitude, altitude), 0.0, 0.0)), 0, null)
        map.camera.onFrame(0.0)
    }

    private fun tap(point: Vector2) {
        val now = SystemClock.uptimeMillis()
        MapTapListener(map).onSingleTapConfirmed(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, point.x.toFloat(), point.y.toFloat(), 0))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aTapSelectsTheMarkerUnderItAndElsewhereReportsTheGlobePoint() {
        lookAt(51.5, -0.1, 400_000.0)
        val heathrow = map.markerManager.addMarker(IconOptions().setLatLng(LatLng2(51.47, -0.45)))
        val dover = map.markerManager.addMarker(IconOptions().setLatLng(LatLng2(51.13, 1.31)))
        map.markerManager.update(0.0)
        var tapped: Marker? = null
        var tappedAt: LatLng2? = null
        map.onMarkerTappedListener = { tapped = it }
        map.onMapTappedListener = { tappedAt = it }

        val onScreen = map.markerManager.toWindow(dover)!!
        tap(onScreen + Vector2(5.0, -5.0))
        assertSame(dover, tapped)
        assertNull(tappedAt)

        // The screen centre is open globe: the tap reports the camera's target, not a marker.
        tapped = null
        assertTrue((map.markerManager.toWindow(heathrow)!! - Vector2(540.0, 960.0)).length() > 24.0)
        tap(Vector2(540.0, 960.0))
        assertNull(tapped)
        assertEquals(51.5, tappedAt!!.latitude, 0.01)
        assertEquals(-0.1, tappedAt!!.longitude, 0.01)
    }

    @Test
    fun panningAndZoomingMoveTheVisibleBounds() {
        lookAt(48.0, 2.0, 1_000_000.0)
        val wide = map.camera.bounds
        assertTrue(wide.southWest.latitude < 48.0 && 48.0 < wide.northEast.latitude)
        assertTrue(wide.southWest.longitude < 2.0 && 2.0 < wide.northEast.longitude)
        assertEquals(48.0, map.camera.pose.target.latitude, 0.01)

        // Zooming in to a tenth of the altitude shrinks the view round the same centre.
        lookAt(48.0, 2.0, 100_000.0)
        val near = map.camera.bounds
        val wideSpan = wide.northEast.latitude - wide.southWest.latitude
        val nearSpan = near.northEast.latitude - near.southWest.latitude
        assertTrue(nearSpan < wideSpan / 5)
        assertTrue(near.southWest.latitude < 48.0 && 48.0 < near.northEast.latitude)

        // Panning east by ten degrees moves both edges east.
        lookAt(48.0, 12.0, 100_000.0)
        val panned = map.camera.bounds
        assertTrue(panned.southWest.longitude > near.northEast.longitude)
        assertEquals(12.0, map.camera.pose.target.longitude, 0.01)
    }

    @Test
    fun aCameraMoveReachesTheMapsFlowsAndTheViewsPosition() {
        lookAt(48.0, 2.0, 1_000_000.0)
        map.camera.onFrame(0.0)
        shadowOf(Looper.getMainLooper()).idle()
        val handle = MapController(map)
        val controller = MapController3D(handle, LabelOverlayView(activity))
        val view = PFMapView(activity, null)
        val scope = CoroutineScope(Dispatchers.Unconfined)
        val events = ArrayList<String>()
        scope.launch(block = LabelSyncCoroutine(handle, controller))
        scope.launch(block = MarkerSyncCoroutine(handle, controller))
        scope.launch(block = TouchSyncCoroutine(handle, view, controller))
        scope.launch { controller.getMarkerTapFlow().collect { events.add("move $it") } }
        scope.launch { controller.getCameraIdleFlow().collect { events.add("idle at ${"%.1f".format(view.cameraPosition.target.longitude)}") } }

        // An update moves the camera in one frame (an app call: cause 2); the next frame finds it at rest.
        lookAt(48.0, 12.0, 1_000_000.0)
        map.camera.onFrame(0.016)
        shadowOf(Looper.getMainLooper()).idle()
        scope.cancel()
        assertEquals(listOf("move 2", "idle at 12.0"), events)
    }

    @Test
    fun aWholeFrameRunsWithoutAGlContextAndReportsTheMapReady() {
        map.renderer.onSurfaceCreated(null, null)
        lookAt(51.5, -0.1, 300_000.0)
        val marker = map.markerManager.addMarker(IconOptions().setLatLng(LatLng2(51.13, 1.31)))
        var ready = 0
        map.setOnMapReadyCallback { ready++ }

        map.renderer.onDrawFrame(null)
        map.renderer.onDrawFrame(null)

        // The first frame reports the map ready, once; the frame placed the marker and kept the
        // tiles it drew as the active ones.
        assertEquals(1, ready)
        assertTrue(map.tileQuadtree.activeTiles.any { it.coord == TileCoord(1, 1, 2) })
        assertEquals(map.projection.toCartesian(LatLng2(51.13, 1.31)), marker.cartesian)
    }

    @Test
    fun tilesFetchTheirTerrainFromTheServer() {
        val server = StandInServer.startForApp()
        try {
            // Zoom 5 is the first level with terrain; the stand-in's flat ground is an empty answer.
            val tile = map.tileQuadtree.getOrCreateTile(TileCoord(15, 10, 5))!!
            assertTrue(tile.terrainUrl, tile.terrainUrl.startsWith(server.url + "/terrain.data?x=15&y=10&z=5"))
            assertTrue(tile.satelliteUrl, tile.satelliteUrl.startsWith(server.url + "/satTile.jpg"))
            map.tileQuadtree.requestTileData(tile)
            val deadline = System.currentTimeMillis() + 30_000
            while (tile.terrainState != TileState.LOADED && System.currentTimeMillis() < deadline) Thread.sleep(20)
            assertEquals(TileState.LOADED, tile.terrainState)
            // The answer is cached for the next time the tile is needed.
            assertNotNull(Tile.TileDataCache.cache.get(tile.terrainUrl))
        } finally {
            server.stop()
            System.clearProperty("planefinder.server")
        }
    }

    @Test
    fun theTilesAskedForAViewAreTheOnesThatCoverIt() {
        lookAt(51.5, -0.1, 300_000.0)
        val tiles = map.tileQuadtree
        tiles.renderTiles.clear()
        for (tile in tiles.allTiles.toList()) tiles.visitTile(tile)
        val drawn = tiles.renderTiles.map { it.coord }

        // London lies in tile x=1, y=1 of the 4 x 4 zoom-2 grid, on its eastern edge, so that tile and
        // its neighbour east of Greenwich are drawn; the polar row, the far south and the antipode's
        // tile are culled.
        assertTrue(drawn.toString(), TileCoord(1, 1, 2) in drawn && TileCoord(2, 1, 2) in drawn)
        assertFalse(drawn.toString(), drawn.any { it.y == 0 || it.y == 3 || it == TileCoord(3, 2, 2) })
        // At 300 km the view wants more detail than zoom 2: the tile under the camera asked for its
        // imagery and its zoom-3 children were created to load next.
        assertEquals(TileState.LOADING, tiles.findTile(TileCoord(1, 1, 2))!!.imageState)
        assertNotNull(tiles.findTile(TileCoord(3, 2, 3)))
    }
}
