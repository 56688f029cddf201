package app.map

import android.annotation.SuppressLint
import android.content.Context
import android.opengl.GLES20
import android.opengl.GLSurfaceView
import app.camera.CameraController
import app.camera.CameraState
import app.camera.StateChangeEvent
import app.camera.CameraPosition2
import app.camera.CameraUpdate
import coil3.ImageLoader
import app.map.gesture.MoveGestureHandler
import app.map.gesture.RotateGestureHandler
import app.map.gesture.TiltGestureHandler
import app.map.gesture.ZoomGestureHandler
import app.polyline.Polyline
import app.render.Mesh
import app.render.ShaderProgram
import app.render.geometry.AtmosphereLayer
import app.render.geometry.Pole
import app.render.geometry.PoleCap
import com.mapbox.android.gestures.AndroidGesturesManager
import geo.LatLng2
import geo.Projection
import geo.math.AxisAngle
import geo.math.Vector2
import geo.math.Vector3
import marker.Marker
import marker.MarkerManager
import okhttp3.OkHttpClient
import java.util.Collections
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.opengles.GL10
import kotlin.coroutines.suspendCoroutine
import kotlin.math.E
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.log
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.tan

@SuppressLint("ViewConstructor")
class MapView(context: Context) : GLSurfaceView(context, null) {

    val renderer = MapRenderer(this)

    /**
     * This class is responsible for managing the camera.
     */
    val camera = CameraController(this)


    /**
     * Manages all markers.
     */
    val markerManager = MarkerManager(this)

    /**
     * Client supplied through [setNetworkClient].
     */
    @JvmField var networkClient: OkHttpClient? = null

    /**
     * Network requests are enqueued here.
     */
    private val networkLazy = lazy { ProviderCallback(0, this).invoke() as OkHttpClient }
    /**
     * A client passed to setNetworkClient only takes effect if set before network is first read.
     * After that, the lazy value is fixed.
     */
    internal val network by networkLazy

    /**
     * Loads (and caches) images.
     */
    private val imageLoaderLazy = lazy { ImageLoader(context) }
    internal val imageLoader by imageLoaderLazy

    /**
     * This must be set before the renderer draws its first frame, since onDrawFrame clears it.
     */
    lateinit var pressureManager: TileProcessor

    /**
     * Holds the map's tiles and tracks which of them are rendered.
     */
    internal val tileQuadtree by lazy { QuadtreeTileManager(this) }

    /**
     * This class caches texture handles by key.
     */
    internal val textureCache = TileSourceRegistry(context)

    /**
     * A list of meshes that will be rendered automatically.
     */
    internal val meshes = Collections.synchronizedList(mutableListOf<Mesh>())

    /**
     * A list of polyline that will be rendered automatically.
     */
    internal val polylines = Collections.synchronizedList(mutableListOf<Polyline>())

    /**
     * Whether tile debugging is enabled.
     */
    var tileDebugEnabled = false

    /**
     * Whether terrain is enabled.
     */
    var terrainEnabled = true

    /**
     * Whether the view is currently being touched.
     */
    @JvmField var beingTouched = false

    /**
     * This callback is fired once the renderer successfully renders for the first time.
     */
    var readyListener: (()->Unit)? = null

    /**
     * Current time in seconds.
     */
    val currentTS get() = System.currentTimeMillis()/1000.0

    /**
     * This listener is fired whenever the map is tapped.
     */
    var onMapTappedListener: ((LatLng2)->Unit)? = null

    /**
     * This listener is fired whenever a marker is tapped.
     */
    var onMarkerTappedListener: ((Marker)->Unit)? = null

    /**
     * This field holds the projection for the map, which converts between LatLng and
     * the 2d plane used within the map.
     */
    internal val projection = Projection()

    /**
     * Used for gestures such as pinching and zooming.
     */
    @JvmField val gestures = AndroidGesturesManager(context)

    init {

        val moveHandler = MoveGestureHandler(this)
        val tiltHandler = TiltGestureHandler(this)
        val zoomHandler = ZoomGestureHandler(this)
        val rotateHandler = RotateGestureHandler(this)

        // Request a GLES 3.0 context.
        setEGLContextClientVersion(3)
        // Keeping the EGL context across pause keeps textures and shaders alive, so
        // onSurfaceCreated need not rebuild them after every resume.
        setPreserveEGLContextOnPause(true)
        // GLSurfaceView requires the client version to be set before setRenderer, and setRenderer
        // may only be called once.
        setRenderer(renderer)

        camera.onFrame(0.0)

        setOnTouchListener(MapTouchListener(this))

        gestures.setStandardGestureListener(MapTapListener(this))
        gestures.setRotateGestureListener(rotateHandler)
        gestures.setStandardScaleGestureListener(tiltHandler)
        gestures.setShoveGestureListener(zoomHandler)
        gestures.setMoveGestureListener(moveHandler)
        // Type 3 appears in both sets, so it excludes 2 and 1, while 2 and 1 may still run
        // together.
        gestures.setMutuallyExclusiveGestures(listOf(setOf(3, 2), setOf(3, 1)))

        // Thresholds are in dp scaled to pixels. At density 3.0 this is 42 px, and the next line
        // gives 36 px.
        gestures.shoveGestureDetector.pixelDeltaThreshold = context.resources.displayMetrics.density * 14f
        gestures.standardScaleGestureDetector.spanSinceStartThreshold = context.resources.displayMetrics.density * 12f
    }

    suspend fun awaitCameraPosition(target: LatLng2? = null): MapController {

        target?.let {

            // Create a new update that strictly
            // updates the target position of the map.
            val position = CameraPosition2(it, 0.0, 0.0)
            val update = CameraUpdate.PositionUpdate(position)
            camera.applyUpdate(update, 0, null)
        }

        // Suspends until the next frame has been drawn.
        // The drawn map, handed out for markers, lines and camera moves.
        return suspendCoroutine { continuation ->
            setOnMapReadyCallback(ContinuationResumer(this, continuation)::invoke)
            renderer.ready = false
        }
    }

    /**
     * View.post runs the callback on the UI thread.
     */
    fun postCallback(callback: ()->Unit) { post { callback() } }

    /** Adds a polyline the renderer draws every frame until it is removed. */
    fun addPolyline(polyline: Polyline) {
        polylines.add(polyline)
    }

    fun setNetworkClient(client: OkHttpClient) {
        networkClient = client
    }

    fun getElevationAt(coordinate: LatLng2): Double? {

        // Converts coordinate Lat/Lng to 'Merc' coordinates.
        val m = 2.0037508342789244E7 * coordinate.lng/180.0
        // This is the Web Mercator y in metres, with 57.29577951308232 being 180/pi. Latitude 0
        // gives tan(pi/4) = 1 and a log of 0, so n = 0. Latitudes near ±90 grow without bound.
        val n = log(tan((90.0 + coordinate.lat) * Math.PI/360.0), E) * 57.29577951308232 *
                2.0037508342789244E7/180.0
        val seekPos = Vector2(m, n)

        for (tile in tileQuadtree.activeTiles) {

            // Converts from tile origin to world origin (bottom-left).
            val origin = Vector2(tile.coord.x * 256.0, tile.coord.y * 256.0)
            // Each span is always 256 by 256, since (x + 1) * 256 - x * 256 = 256.
            val span = Vector2(abs((tile.coord.x + 1) * 256.0 - origin.x), abs((tile.coord.y + 1) * 256.0 - origin.y))

            // Converts from Merc to Pixel coordinates, then from tile origin (top-left)
            // to world origin (bottom-left).
            val scale = 156543.03392804097 / 2.0.pow(tile.coord.z.toDouble())
            // Adding half the world width moves the origin to the world's corner, so results run
            // from 0 to 256 shl z pixels. For example, lng 180 at zoom 0 maps to x = 256.
            val mappedPos = Vector2((seekPos.x + 2.0037508342789244E7)/scale, (seekPos.y + 2.0037508342789244E7)/scale)
            // The world at zoom z is 256 shl z pixels tall, so this flips y onto the tile grid's
            // axis. At zoom 0 and latitude 0 the shifted y is 128, which flips to 256 - 128 = 128.
            mappedPos.y = (256 shl tile.coord.z) - mappedPos.y

            val minX = min(origin.x, origin.x + span.x)
            val maxX = max(origin.x, origin.x + span.x)
            val minY = min(origin.y, origin.y + span.y)
            val maxY = max(origin.y, origin.y + span.y)

            // Both bounds are inclusive, so a point on a shared edge belongs to whichever matching
            // tile comes first in activeTiles. The first match returns.
            if (minX <= mappedPos.x && mappedPos.x <= maxX && minY <= mappedPos.y && mappedPos.y <= maxY) {

                var t = (mappedPos.x - minX)/span.x
                var t2 = (mappedPos.y - minY)/span.y

                val bld = (tile.meshBuilder)
                val grid = bld.grid

                // A tile with an empty grid yields 0.0. Null is returned only when no active tile
                // contains the point.
                return if (grid.width != 0 && grid.height != 0) {
                    // Fractions in [0, 1] become grid indices in [0, width - 1] and [0, height -
                    // 1].
                    t *= (grid.width - 1)
                    t2 *= (grid.height - 1)

                    val x1 = floor(t)
                    val x2 = ceil(t)

                    val y1 = floor(t2)
                    val y2 = ceil(t2)

                    val p11 = grid.sample(x1.toInt(), y1.toInt())
                    val p21 = grid.sample(x1.toInt(), y2.toInt())
                    val p12 = grid.sample(x2.toInt(), y1.toInt())
                    val p22 = grid.sample(x2.toInt(), y2.toInt())

                    // The clamp keeps each weight in [0, 1]. When t is a whole number, floor
                    // equals ceil and the weight is 0.
                    val a1 = p21 + (p22 - p21)*(t - x1).coerceIn(0.0, 1.0)
                    val a2 = p11 + (p12 - p11)*(t - x1).coerceIn(0.0, 1.0)

                    a2 + (a1 - a2)*(t2 - y1).coerceIn(0.0, 1.0)
                } else 0.0
            }
        }

        return null
    }

    /**
     * Tells the camera's listeners about a state change, on the UI thread: a move that starts
     * reports its animation type, each frame of a move reports the position, and a camera that comes to rest reports it is idle.
     */
    fun dispatchCameraEvent(event: StateChangeEvent) {
        val camera = event.camera
        val type = camera.animationType
        post {
            when (event.state) {
                CameraState.MOVE_STARTED -> {
                    camera.onMove?.invoke(type)
                    camera.moveEvents?.invoke(camera.pose)
                }
                CameraState.MOVING -> camera.moveEvents?.invoke(camera.pose)
                CameraState.IDLE -> {
                    camera.onStopped?.invoke()
                    camera.onCancelled?.invoke()
                }
            }
        }
    }

    /**
     * Allows you to set a callback to be executed once the map has been rendered properly.
     */
    fun setOnMapReadyCallback(callback: (()->Unit)?) {
        readyListener = callback
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        // Release all markers from memory.
        markerManager.apply {
            // The lock matches the one taken in onDrawFrame, so the render thread never iterates a
            // list being emptied.
            synchronized(this.markers) {
                this.markers.iterator().let {
                    while (it.hasNext()) {
                        it.next()
                        it.remove()
                    }
                }
            }

            for ((_, modelSet) in this.modelSets) {
                for (option in modelSet.options) {
                    option.mesh.release()
                }
            }
        }

        // Clear cache of our tiling system.
        tileQuadtree.apply {
            val activeTiles = this.allTiles
            val tilesByLocation = this.tilesByCoord

            // Destroy all tiles.
            tilesByLocation.forEach {
                // Loads are cancelled before the maps are cleared, so no pending load outlives its
                // tile's entry.
                it.component2().cancelLoads()
            }
            tilesByLocation.clear()

            activeTiles.forEach {
                it.cancelLoads()
            }
            activeTiles.clear()
            this.activeTiles.clear()
            renderTiles.clear()
        }

        // Destroy all active textures.
        textureCache.apply {
            val sources = this.sources
            sources.forEach {
                val source = it.component2()
                val refCount = source.refCount

                // A texture is deleted only when its reference count reaches zero, but every
                // source is dropped from the map regardless.
                if (refCount.decrementAndGet() <= 0) {
                    GLES20.glDeleteTextures(1, source.handles, 0)
                    GlStateCache.DEFAULT_STATE.deallocations++
                }
            }
            sources.clear()
        }

        renderer.apply {
            val cachedShaders = this.shaderCache
            val shaders = this.shaders

            shaders.forEach {
                val program = it.program

                GLES20.glDeleteProgram(program)
                GlStateCache.LAST_STATE.deallocations++
            }
            shaders.clear()

            cachedShaders.forEach {
                val value = it.component2()
                val program = value.program

                GLES20.glDeleteProgram(program)
                GlStateCache.LAST_STATE.deallocations++
            }
            cachedShaders.clear()

            // Destroy all entities.
            releaseEntities()
        }
    }

    inner class MapRenderer(val map: MapView) : GLSurfaceView.Renderer {

        // Defines shader storage.
        lateinit var polylineShader: ShaderProgram
        lateinit var untexturedRteShader: ShaderProgram
        lateinit var mapTileShader: ShaderProgram
        lateinit var mapPoleCapShader: ShaderProgram
        lateinit var atmosphereFromSpaceShader: ShaderProgram
        lateinit var atmosphereFromGroundShader: ShaderProgram

        // Defines entity storage.
        lateinit var atmosphere: AtmosphereLayer
        lateinit var northPoleCap: PoleCap
        lateinit var southPoleCap: PoleCap

        var ready = false
        var lastFrameTime = map.currentTS

        // Caches GL state such as cullface, depth test, and write state to ensure that
        // duplicate state changes don't take place.
        val glState = GlStateCache()

        val shaders = ArrayList<ShaderProgram>()
        val shaderCache = HashMap<Int, ShaderProgram>()

        init {

            // Counters are static and shared across renderers, so each new renderer starts them
            // from zero.
            GlStateCache.DEFAULT_STATE.run {

                // Reset allocations caused by recreating the context.
                allocations = 0
                deallocations = 0
            }
            with(GlStateCache.ALT_STATE) {
                allocations = 0
                deallocations = 0
            }
            with(GlStateCache.HIDDEN_STATE) {
                allocations = 0
                deallocations = 0
            }
            with(GlStateCache.LAST_STATE) {
                allocations = 0
                deallocations = 0
            }

            // This seeds the cache with the assumed state, so the first changes in onDrawFrame go
            // through only when they differ.
            glState.cullFace = GLES20.GL_BACK
            glState.ditherEnabled = true
            glState.blendMode = BlendMode.DISABLED
        }

        /**
         * Releases the entities created with the surface, if they exist.
         */
        fun releaseEntities() {
            if (::atmosphere.isInitialized) {
                atmosphere.release()
            }
            if (::northPoleCap.isInitialized) {
                northPoleCap.release()
            }
            if (::southPoleCap.isInitialized) {
                southPoleCap.release()
            }
        }

        override fun onSurfaceCreated(gl: GL10?, config: EGLConfig?) {

            // Prepare shader storage. The renderer keeps
            // references to all shaders.
            context.let {
                // GL objects can only be created with a live context, which exists from this
                // callback on.
                untexturedRteShader = ShaderProgram(it, "untextured_rte_vert", "untextured_rte_frag", null)
                mapTileShader = ShaderProgram(it, "map_tile_vert", "map_tile_frag", null)
                // This uses the same sources as mapTileShader plus a define, so the pole caps are
                // coloured per vertex.
                mapPoleCapShader = ShaderProgram(it, "map_tile_vert", "map_tile_frag", arrayOf("#define USE_VERTEX_COLOR 1"))
                atmosphereFromSpaceShader = ShaderProgram(it, "atmosphere_vert", "atmosphere_frag", arrayOf("#define SKY_FROM_SPACE 1"))
                atmosphereFromGroundShader = ShaderProgram(it, "atmosphere_vert", "atmosphere_frag", null)
                polylineShader = ShaderProgram(it, "polyline_vert", "polyline_frag", null)
            }

            shaders.addAll(listOf(
                untexturedRteShader,
                mapTileShader,
                mapPoleCapShader,
                atmosphereFromGroundShader,
                atmosphereFromSpaceShader,
                polylineShader
            ))

            // Set up special geometry.
            atmosphere = AtmosphereLayer(Vector3(0.0, 0.0, 0.0), AxisAngle(1.0, 1.0, 1.0, 1.0))
            northPoleCap = PoleCap(Pole.NORTH)
            southPoleCap = PoleCap(Pole.SOUTH)
        }

        override fun onSurfaceChanged(gl: GL10?, width: Int, height: Int) {

            GLES20.glViewport(0, 0, width, height)

            camera.cameraParams.apply {
                viewport = Vector2(width.toDouble(), height.toDouble())
                // screenSize is in dp. For example, 1080 x 1920 px at density 3.0 gives 360 x 640.
                val tmp = viewport/resources.displayMetrics.density.toDouble()

                // Update screen-size here, since the viewport may have changed.
                if (screenSize != tmp) {
                    screenSize = tmp
                    dirty = true
                }

                // A zero height gives an infinite aspect, or NaN when the width is also zero.
                aspect = width/height.toDouble()
                updateProjection()
            }
        }

        override fun onDrawFrame(gl: GL10?) {

            // Clear the viewport's background color.
            GLES20.glClearColor(0f, 0f, 0f, 1f)
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT or GLES20.GL_DEPTH_BUFFER_BIT)

            // Going through glState skips redundant GL calls when the state is already set.
            if (!glState.depthTestEnabled) {
                glState.depthTestEnabled = true
                GLES20.glEnable(GLES20.GL_DEPTH_TEST)
            }
            glState.setCullFaceEnabled(true)
            if (GLES20.GL_BACK != glState.cullFace) {
                glState.cullFace = GLES20.GL_BACK
                GLES20.glCullFace(GLES20.GL_BACK)
            }

            val currTS = map.currentTS
            val tmpTS = currTS
            // This measures seconds from the end of the previous frame, because lastFrameTime is
            // set after drawing. The first frame counts from renderer construction. abs() keeps a
            // backward clock step from giving a negative delta.
            val diff = abs(tmpTS - lastFrameTime)
            camera.onFrame(diff)

            tileQuadtree.apply {

                // The cursor marks the old head, so tiles visited this frame move ahead of it.
                // Tiles from the cursor back to the tail were not visited.
                tileQueue.cursor = tileQueue.head
                renderTiles.clear()

                for (tile in allTiles) {
                    tileQueue.moveToFront(tile)
                    visitTile(tile)
                }

                // Mark markers/polylines as needing an update whenever the set
                // of rendered tiles changes.
                if (renderTiles.toSet() != activeTiles.toSet()) {
                    synchronized(map.markerManager.markers) {
                        map.markerManager.markers.iterator().let {
                            while (it.hasNext()) {
                                it.next().needsUpdate = true
                            }
                        }
                    }
                    synchronized(map.polylines) {
                        map.polylines.iterator().let {
                            while (it.hasNext()) {
                                it.next().dirty = true
                            }
                        }
                    }
                }

                // This copies the list so the renderTiles.clear() at the start of the next frame
                // leaves activeTiles intact.
                activeTiles = renderTiles.toMutableList()

                if (tilesByCoord.isNotEmpty()) {

                    // Walks tiles from the tail of the queue and invalidates them while
                    // the queue exceeds the threshold, stopping after the cursor tile.
                    var currTile = tileQueue.tail
                    var keepGoing = true
                    while (keepGoing) {
                        val cursor = tileQueue.cursor
                        // Eviction stops once the queue is at or under the threshold, or when no
                        // cursor or neighbour remains.
                        if (cursor == null || tileQueue.size <= TILE_INVALIDATION_THRESHOLD || currTile == null) {
                            break
                        }
                        // The cursor tile itself is still unlinked, then the loop ends.
                        keepGoing = currTile !== cursor

                        // The neighbour is read before unlinking, since unlinking may drop the
                        // link.
                        val nextTile = currTile.weakNeighborB?.get()
                        tileQueue.unlink(currTile)
                        tileQueue.owner?.get()?.onResult(currTile, tileQueue)
                        currTile = nextTile
                    }
                }
            }

            // pressureManager must be assigned before the first frame, or this throws
            // UninitializedPropertyAccessException.
            map.pressureManager.clear()

            markerManager.update(diff)

            // Render stuff...
            atmosphere.draw(map)
            for (tile in tileQuadtree.activeTiles) {
                tile.meshBuilder.draw(tile.map)
            }
            northPoleCap.draw(map)
            southPoleCap.draw(map)

            markerManager.draw()

            synchronized(map.meshes) {
                for (mesh in map.meshes) {
                    mesh.draw(map)
                }
            }

            synchronized(polylines) {
                for (polyline in polylines) {
                    polyline.render(map)
                }
            }

            // Set time stamp and trigger callback
            // once the initial frame has been drawn.
            lastFrameTime = map.currentTS

            // The listener fires once each time ready is cleared.
            if (!ready) {
                ready = true
                readyListener?.invoke()
            }
        }
    }

    companion object {

        // Maximum number of queued tiles before the oldest ones are invalidated.
        const val TILE_INVALIDATION_THRESHOLD = 75
    }
}
