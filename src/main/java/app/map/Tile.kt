/*
 * Holds one map tile's satellite texture, its image and terrain load states, and the geometry
 * derived from its coordinate. loadImage takes one of three paths: a bundled asset at low zooms, a
 * Coil network fetch whose bitmap is uploaded later through TileTextureUpload on the map's event
 * queue, or borrowing the parent tile's texture. Textures are shared between tiles by reference
 * count, and replaceTexture deletes the GL texture when the last holder lets go. Raw terrain bytes
 * go from parseTerrain to the mesh builder, and cancelLoads undoes every kind of pending work for
 * the tile.
 */
package app.map

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.opengl.GLES20
import android.opengl.GLUtils
import android.util.Log
import app.http.ApiEndpoints
import androidx.collection.LruCache
import geo.math.BoundingSphere
import geo.math.Rect2
import geo.math.Vector2
import geo.math.Vector3
import coil3.request.ImageRequest
import coil3.request.Disposable
import coil3.request.CachePolicy
import coil3.Image
import coil3.toBitmap
import coil3.target.Target
import mesh.TileMeshBuilder
import coil3.network.httpHeaders
import coil3.network.NetworkHeaders
import app.render.Texture
import java.lang.ref.WeakReference
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlin.math.max

class Tile(val map: MapView, val coord: TileCoord)
{
    var imageState: TileState = TileState.NOT_LOADED
    var terrainState: TileState = TileState.NOT_LOADED
    var parentCoord: TileCoord? = null
    var weakNeighborA: WeakReference<Tile>? = null
    var weakNeighborB: WeakReference<Tile>? = null
    val terrainUrl: String = ApiEndpoints.url("https://a.imagery.example/terrain.data?x=${coord.x}&y=${coord.y}&z=${coord.z}")
    var pendingImageLoad: Disposable? = null
    /**
     * Counts the row from the opposite edge, so at zoom 3 (8 rows) y=0 becomes 7 and y=7 becomes
     * 0; the satellite URL and the asset path both use it.
     */
    val flippedY: Int = (1 shl coord.z) - coord.y - 1
    val satelliteUrl: String = ApiEndpoints.url("https://a.imagery.example/satTile.jpg?v=1&x=${coord.x}&y=${flippedY}&z=${coord.z}")

    /**
     * The four quadrants one zoom deeper, so tile (3,5,4) has children with x 6..7 and y 10..11 at
     * z 5.
     */
    val childTopLeft: TileCoord = TileCoord(coord.x * 2, coord.y * 2, coord.z + 1)
    val childTopRight: TileCoord = TileCoord(coord.x * 2 + 1, coord.y * 2, coord.z + 1)
    val childBottomLeft: TileCoord = TileCoord(coord.x * 2, coord.y * 2 + 1, coord.z + 1)
    val childBottomRight: TileCoord = TileCoord(coord.x * 2 + 1, coord.y * 2 + 1, coord.z + 1)

    /**
     * Halves with each zoom level: z=0 gives 127562.74 and z=1 gives 63781.37.
     */
    val resolution: Double = 127562.74 / (1 shl coord.z)

    val bounds: Rect2 = map.projection.tileBounds(coord)
    val tileOrigin: Vector2 = Vector2(bounds.minX(), bounds.maxY() * -1.0)

    val meshBuilder: TileMeshBuilder = TileMeshBuilder(map, this)

    var texture: Texture? = null

    /**
     * Equality and hash use only coord, so two Tile objects for the same coordinate match as keys
     * in sets and maps.
     */
    override fun equals(other: Any?) = other is Tile && coord == other.coord

    override fun hashCode() = coord.hashCode()

    override fun toString() = "MapTile: $coord"

    /**
     * Releases this tile's texture reference first, then disposes the Coil request, then cancels
     * matching OkHttp calls and mesh building.
     */
    fun cancelLoads()
    {
        replaceTexture(null)
        pendingImageLoad?.dispose()
        pendingImageLoad = null

        val network = map.network
        val queued = network.dispatcher.queuedCalls()
        // Queued calls are included so that requests that have not started yet are cancelled too;
        // a call matches by its coord tag or by the satellite URL.
        val pending = network.dispatcher.runningCalls() + queued

        pending.filter { it.request().tag(Any::class.java) == coord || it.request().url.toString() == satelliteUrl }.forEach()
        {
            it.cancel()
        }

        meshBuilder.cancel()
    }

    /**
     * Returns the distance from the point to the bounding sphere's surface, clamped to 0 inside
     * it; with the center 100 away and radius 30 it gives 70, and at 20 away it gives 0. The
     * sphere is cached on coord.tileData, so it is built once per coordinate.
     */
    fun distanceToTile(cartesian: Vector3): Double
    {
        var sphere = coord.tileData

        if (sphere == null)
        {
            val bounds = map.projection.tileBounds(coord)

            // Corners use the same negated-y frame as tileOrigin.
            val v0 = Vector2(bounds.minX(), bounds.maxY() * -1.0)
            val v1 = v0 + Vector2(bounds.size.x, 0.0)
            val v2 = v0 + bounds.size
            val v3 = v0 + Vector2(0.0, bounds.size.y)

            sphere = BoundingSphere(arrayListOf(
                map.projection.toCartesian(v0),
                map.projection.toCartesian(v2),
                map.projection.toCartesian(v3),
                map.projection.toCartesian(v1)))

            coord.tileData = sphere
        }

        return max(0.0, (sphere.center - cartesian).length() - sphere.radius)
    }

    fun isReady(): Boolean = imageState == TileState.LOADED && terrainState == TileState.LOADED

    fun loadImage()
    {
        // Returns at once while LOADING or LOADED, so repeated calls start at most one load.
        if (imageState != TileState.NOT_LOADED)
            return

        imageState = TileState.LOADING

        // Zoom 0 to 2 comes from bundled assets; when the asset yields no texture, control falls
        // through to the network or parent path.
        if (coord.z <= 2)
        {
            replaceTexture(Texture.fromAsset(map.context!!, "map-tiles/${coord.z}/${coord.x}/${flippedY}.jpg"))

            texture?.apply {
                wrapS = GLES20.GL_MIRRORED_REPEAT
                wrapT = GLES20.GL_MIRRORED_REPEAT
            }

            if (texture != null)
            {
                imageState = TileState.LOADED
                return
            }
        }

        // A tile with no parentCoord fetches its own imagery; otherwise it borrows the parent's
        // texture.
        val parent = parentCoord

        if (parent == null)
        {
            val url = satelliteUrl

            // The memory cache is disabled, so each success hands over a freshly decoded bitmap
            // for upload.
            val request = ImageRequest.Builder(map.context)
                .httpHeaders(NetworkHeaders.Builder().apply { add("Accept", "image/jpeg") }.build())
                .data(url)
                .memoryCachePolicy(CachePolicy.DISABLED)
                .target(object : Target
                {
                    override fun onSuccess(image: Image)
                    {
                        val bitmap: Bitmap
                        var b = image.toBitmap()

                        // The debug overlay copies the image into a new ARGB bitmap and draws a
                        // white border and the x/y/z label onto it.
                        if (map.tileDebugEnabled)
                        {
                            bitmap = Bitmap.createBitmap(b.width, b.height, Bitmap.Config.ARGB_8888, false)
                            val canvas = Canvas(bitmap)
                            canvas.drawBitmap(b, 0f, 0f, null)

                            val outline = Paint()
                            outline.style = Paint.Style.STROKE
                            outline.color = Color.WHITE
                            outline.strokeWidth = 3f
                            canvas.drawRect(0f, 0f, b.width.toFloat(), b.height.toFloat(), outline)

                            val paint = Paint()
                            paint.color = Color.WHITE
                            paint.textSize = 50f
                            paint.textAlign = Paint.Align.LEFT
                            val coordString = "${coord.x}/${coord.y}/${coord.z}"
                            canvas.drawText(coordString, 15f, 50f, paint)

                            b = bitmap
                        }

                        // The GL upload is deferred to the map's event queue, and imageState stays
                        // LOADING until TileTextureUpload sets it.
                        map.queueEvent(TileTextureUpload(b, this@Tile))

                        pendingImageLoad = null
                    }

                    override fun onStart(image: Image?)
                    {
                    }

                    override fun onError(image: Image?)
                    {
                        // Resetting to NOT_LOADED lets a later loadImage call retry the fetch.
                        imageState = TileState.NOT_LOADED
                        Log.d("MapTile", "Satellite image load failed or was cancelled => $url")
                        pendingImageLoad = null
                    }
                })
                .build()

            Log.d("MapTile", "Loading satellite imagery => $url")
            // The Disposable is kept so that cancelLoads can abort the request.
            pendingImageLoad = map.imageLoader.enqueue(request)

            return
        }

        // Reuse the parent tile's texture, or have the parent load it first.
        imageState = TileState.NOT_LOADED
        // If the parent tile is not in the quadtree, this tile stays NOT_LOADED. If the parent has
        // no texture yet, it is asked to load, and this tile stays NOT_LOADED so that a later call
        // can pick up the texture.
        map.tileQuadtree.findTile(parent)?.let()
        {
            val parentTexture = it.texture

            if (parentTexture != null)
            {
                replaceTexture(parentTexture)
                imageState = TileState.LOADED
            }
            else
            {
                it.loadImage()
                imageState = TileState.NOT_LOADED
            }
        }
    }

    /**
     * Drops one reference to the old texture and deletes its GL handles when the count reaches
     * zero. For example, a parent and two children sharing a texture at count 3 free it only when
     * the last of the three replaces it.
     */
    private fun replaceTexture(t: Texture?)
    {
        val prev = texture

        if (prev != null && prev.refCount.decrementAndGet() <= 0)
        {
            GLES20.glDeleteTextures(1, prev.handles, 0)
            GlStateCache.DEFAULT_STATE.deallocations++
        }

        texture = t?.apply { refCount.incrementAndGet() }
    }

    /**
     * Builds a mipmapped GL texture from the bitmap. Any exception leaves the texture null, which
     * puts the tile back to NOT_LOADED so that it can retry.
     */
    class TileTextureUpload(private val bitmap: Bitmap, private val tile: Tile): Runnable
    {
        override fun run()
        {
            var texture: Texture? = null

            try
            {
                val handles = IntArray(1)
                GLES20.glActiveTexture(GLES20.GL_TEXTURE0)
                GLES20.glGenTextures(1, handles, 0)
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, handles[0])
                GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0)
                GLES20.glGenerateMipmap(GLES20.GL_TEXTURE_2D)
                // Unbinding afterwards keeps later texture calls from modifying this texture.
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0)
                GlStateCache.DEFAULT_STATE.allocations++
                texture = Texture(handles)
            }
            catch (ex: Exception) {  }

            texture?.apply {
                wrapS = GLES20.GL_MIRRORED_REPEAT
                wrapT = GLES20.GL_MIRRORED_REPEAT
            }

            // Releases any texture held before, such as one borrowed from the parent.
            tile.replaceTexture(texture)
            tile.imageState = if (texture != null) TileState.LOADED else TileState.NOT_LOADED
        }
    }

    fun parseTerrain(cacheKey: String, bytes: ByteArray)
    {
        // Empty terrain counts as loaded at once, with no mesh built.
        if (bytes.isEmpty())
        {
            Log.d("MapTile", "Zero-byte terrain data returned => $cacheKey")
            terrainState = TileState.LOADED
            return
        }

        val reader = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN)
        meshBuilder.loadMesh(reader)
    }

    class TileDataCache
    {
        companion object
        {
            // Both the capacity and the entry sizes are in KB, so the capacity is about 1% of the
            // maximum heap; a 256 MB heap gives 262144 / 100 = 2621 KB. Entries under 1 KB count
            // as 0.
            val cache = object: LruCache<String, ByteArray>((Runtime.getRuntime().maxMemory() / 1024).toInt() / 100)
            {
                override fun sizeOf(key: String, value: ByteArray): Int
                {
                    return value.size / 1024
                }
            }
        }
    }

}

/** The quadtree and tile queue name for a map tile. */
typealias MapTile = Tile
