package app.map

import android.util.Log
import okhttp3.Request
import java.lang.ref.WeakReference
import kotlin.math.exp
import kotlin.math.pow

/**
 * Keeps the quadtree of map tiles, picks the level to draw for each camera frame and drops a
 * tile's state when the queue reports it through onResult.
 */
class QuadtreeTileManager(val map: MapView) : ResultListener {


    // Zoom level mapped to the zoom of a new tile's parent coordinate
    val maxLevelByZoom: Map<Int, Int>

    //This queue keeps the tiles ordered by their most recent use.
    val tileQueue = TileQueue()

    //Main map for all the tiles
    val tilesByCoord = mutableMapOf<TileCoord, MapTile>()
    val allTiles = mutableListOf<MapTile>()

    var activeTiles: MutableList<MapTile> = arrayListOf()

    //visible tiles filtered for the camera view frustum for rendering
    val renderTiles = arrayListOf<MapTile>()

    init {
        // A zoom with no entry here (below 1 or above 15) makes getOrCreateTile return null. For
        // example zoom 4 maps to 3, so a new zoom-4 tile gets the parent (x shr 1, y shr 1, 3).
        maxLevelByZoom = mapOf(
            1 to 1,
            2 to 2,
            3 to 3,
            4 to 3,
            5 to 5,
            6 to 5,
            7 to 7,
            8 to 7,
            9 to 9,
            10 to 10,
            11 to 10,
            12 to 12,
            13 to 12,
            14 to 12,
            15 to 12
        )
        // The queue holds its owner only through a weak reference, so the queue does not keep this
        // manager reachable.
        tileQueue.owner = WeakReference(this)

        // Zoom level 2 is a 4x4 grid of root tiles
        val numRows = 1 shl 2

        // Zoom 2 maps to itself, so these 16 root tiles get no parentCoord. A null result is
        // simply not added to allTiles.
        for (y in 0 until numRows) {
            for (x in 0 until numRows) {
                TileCoord(x, y, 2).let {
                    getOrCreateTile(it)?.let { tile ->
                        tilesByCoord[it] = tile
                        allTiles.add(tile)
                    }
                }
            }
        }

    }

    /**
     * Called with a tile the queue gives up. The tile is removed from every lookup and list before
     * its loads are cancelled.
     */
    override fun onResult(tile: MapTile, queue: TileQueue) {
        Log.d("Quadtree", "didRemoveTile $tile")
        tilesByCoord.remove(tile.coord)
        activeTiles.remove(tile)
        renderTiles.remove(tile)
        tile.cancelLoads()
    }

    /**
     * Returns the tile at [coord], creating and storing it if it is missing. A newly created
     * tile whose zoom has no entry in [maxLevelByZoom] yields null.
     */
    fun getOrCreateTile(coord: TileCoord): MapTile? {
        val tile = tilesByCoord[coord]
        if (tile == null) {
            val newTile = MapTile(map = map, coord = coord)
            val zoom = coord.zoom
            // The tile is stored before the zoom lookup, so a later call for the same coord finds
            // it here and returns it.
            tilesByCoord[coord] = newTile
            Log.d("Quadtree", "creating tile => $coord (${tilesByCoord.size} in memory)")
            maxLevelByZoom[zoom]?.let { maxLevelForZoom ->
                val dz = zoom - maxLevelForZoom
                // Example: zoom 14 maps to 12, so dz = 2 and coord (13, 7, 14) gets parent (3, 1,
                // 12).
                if (dz > 0) {
                    tilesByCoord[coord]?.let {
                        it.parentCoord = TileCoord(
                            coord.x shr dz,
                            coord.y shr dz,
                            zoom - dz
                        )
                    }
                }
            } ?: return null
        }

        return tilesByCoord[coord]
    }

    /** The tile stored at [coord], without creating one. */
    fun findTile(coord: TileCoord): MapTile? = tilesByCoord[coord]

    /**
     * ## Responsibilities:
     *   Decide which level of a tile to render (low-res parent vs high-res children)
     *   Cull tiles outside the camera frustum.
     *   Add the tiles to draw to the render list.
     */
    fun visitTile(tile: MapTile) {
        val camera = map.camera
        val tileCameraDistance = tile.distanceToTile(camera.position)

        // This is in [0, 1] and reaches exactly 1 once exp underflows to 0 for a large scaled
        // distance.
        val sigmaFade = 1 - exp(-(camera.zoomCurve.scale * tileCameraDistance).pow(2))

        // && binds tighter than ||, so a tile is skipped either when the curve is on and the fade
        // is saturated (or NaN), or when it lies outside the frustum.
        if (camera.zoomCurve.enabled && !(sigmaFade < 1) || !camera.cullingState.intersects(tile.meshBuilder.extent)) {
            // A skipped tile is still marked as recently used.
            tileQueue.moveToFront(tile)
            return
        }

        val pixelScale: Double
        val maxTileDistance = tile.distanceToTile(camera.position)
        tileQueue.moveToFront(tile)

        // Grows with resolution and shrinks with distance. With 1000 * 0.5 / 100 = 5 the value is
        // below 7, so the tile is drawn itself.
        pixelScale = camera.cameraParams.pixelScale * tile.resolution / maxTileDistance

        var pixelScale2 = pixelScale
        if (camera.zoomCurve.enabled) {
            val tileCameraDistance2 = tile.distanceToTile(camera.position)
            val sigmaFade2 = 1 - exp(-(camera.zoomCurve.scale * tileCameraDistance2).pow(2))
            // Takes off up to 20 as the fade nears 1, which pushes distant tiles toward coarser
            // levels.
            pixelScale2 -= 20 * sigmaFade2
        }


        val isPoleTile = tile.coord.zoom >= 7 && tile.coord.y < 4
        // Zoom 12 is never refined further, and below 7 the current tile has enough detail.
        if (tile.coord.zoom == 12 || pixelScale2 < 7 || isPoleTile) {
            requestTileData(tile)
            renderTiles += tile

        } else {
            // More detail needed: descend into the children once they are all ready
            val topLeftChild = getOrCreateTile(tile.childTopLeft)
            val topRightChild = getOrCreateTile(tile.childTopRight)
            val bottomLeftChild = getOrCreateTile(tile.childBottomLeft)
            val bottomRightChild = getOrCreateTile(tile.childBottomRight)

            // The tile descends only when all four children are ready; otherwise the parent is
            // drawn while the children load. A null child counts as not ready.
            if (topLeftChild?.isReady() == true
                && topRightChild?.isReady() == true
                && bottomLeftChild?.isReady() == true
                && bottomRightChild?.isReady() == true
            ) {
                visitTile(tile = topLeftChild)
                visitTile(tile = topRightChild)
                visitTile(tile = bottomLeftChild)
                visitTile(tile = bottomRightChild)
            } else {
                requestTileData(tile)
                renderTiles += tile
                requestTileData(topRightChild)
                requestTileData(topLeftChild)
                requestTileData(bottomRightChild)
                requestTileData(bottomLeftChild)
            }
        }
    }

    /**
     * A null tile is ignored. Nothing new starts if the tile is ready or either load is in flight.
     */
    fun requestTileData(tile: MapTile?) {
        if (tile != null) {
            tileQueue.moveToFront(tile)
            if (!tile.isReady()) {
                if(tile.imageState != TileState.LOADING && tile.terrainState != TileState.LOADING) {
                    tile.loadImage()
                    val coord = tile.coord
                    val map = tile.map
                    // Terrain is only loaded from zoom 5 on
                    if (map.terrainEnabled && coord.zoom >= 5) {
                        if (tile.terrainState == TileState.NOT_LOADED) {
                            // Load terrain
                            tile.terrainState = TileState.LOADING
                            val url = tile.terrainUrl
                            val bytes = Tile.TileDataCache.cache.get(url)
                            if (bytes != null) {
                                Log.d("MapTile", "Fetched terrain data from cache => $url")
                                tile.parseTerrain(url, bytes)
                            } else {
                                Log.d("MapTile", "Loading terrain data from network => $url")
                                val request = Request.Builder()
                                    .url(url)
                                    .tag(Any::class.java, coord)
                                    .build()
                                map.network.newCall(request).enqueue(TileTerrainCallback(tile, url))
                            }
                        }


                    } else {
                        // Below zoom 5, or with terrain off, terrain is marked loaded without
                        // fetching any data.
                        tile.terrainState = TileState.LOADED
                    }
                }
            }
        }
    }
}
