package mesh

import android.opengl.GLES20
import android.opengl.GLES30
import app.map.HeightMap
import app.map.MapView
import app.map.Tile
import app.map.TileState
import app.map.readUnsignedShort
import app.render.Mesh
import app.render.ShaderProgram
import app.render.geometry.RteUvWriter
import geo.math.BoundingSphere
import geo.math.Vector2
import geo.math.Vector3
import geo.math.VectorMath
import java.nio.ByteBuffer

/**
 * The surface patch one map tile is drawn on: a grid over the tile's Web Mercator square, placed on
 * the globe and lifted by the tile's terrain heights, with the tile image as its texture.
 */
class TileMeshBuilder(val map: MapView, val tile: Tile) : Mesh() {

    /** Terrain heights in metres, row by row from the tile's north edge; empty until loaded. */
    @Volatile
    var grid: HeightMap = HeightMap(arrayListOf(), 0, 0)

    /** The sphere around the patch, which the camera's frustum culls tiles with. */
    var extent: BoundingSphere = BoundingSphere(surfacePoints(SAMPLES))
        private set

    /**
     * Reads a terrain payload: width and height (unsigned 16-bit), then width × height signed
     * 16-bit heights in metres, little-endian. The mesh is rebuilt on the next draw.
     */
    fun loadMesh(reader: ByteBuffer) {
        val width = reader.readUnsignedShort()
        val height = reader.readUnsignedShort()
        val data = ArrayList<Double>(width * height)
        repeat(width * height) { data.add(reader.getShort().toDouble()) }
        grid = HeightMap(data, width, height)
        extent = BoundingSphere(surfacePoints(SAMPLES))
        dirty = true
        tile.terrainState = TileState.LOADED
    }

    /** Drops the GPU copy and the terrain; the tile is being let go. */
    fun cancel() {
        release()
        grid = HeightMap(arrayListOf(), 0, 0)
        dirty = true
    }

    /** The grid's world positions, [n] × [n] points from the north-west corner. */
    private fun surfacePoints(n: Int): ArrayList<Vector3> {
        val points = ArrayList<Vector3>(n * n)
        for (j in 0 until n) for (i in 0 until n) points.add(position(i.toDouble() / (n - 1), j.toDouble() / (n - 1)))
        return points
    }

    /** World position at fractions [u] east and [v] south across the tile, at the terrain height. */
    fun position(u: Double, v: Double): Vector3 {
        val bounds = tile.bounds
        val mercator = Vector2(bounds.minX() + u * bounds.size.x, -(bounds.maxY() - v * bounds.size.y))
        val surface = map.projection.toCartesian(mercator)
        val g = grid
        if (g.width == 0 || g.height == 0) return surface
        val h = g.sample((u * (g.width - 1)).toInt(), (v * (g.height - 1)).toInt())
        return surface.times((geo.Projection.RADIUS + h) / geo.Projection.RADIUS)
    }

    private fun build() {
        val n = SAMPLES
        val vertices = FloatArray(n * n * STRIDE)
        val writer = RteUvWriter()
        for (j in 0 until n) for (i in 0 until n) {
            val u = i.toDouble() / (n - 1)
            val v = j.toDouble() / (n - 1)
            writer.invoke(vertices, (j * n + i) * STRIDE, VectorMath.encode(position(u, v)), Vector2(u, 1.0 - v))
        }
        val indices = IntArray((n - 1) * (n - 1) * 6)
        var k = 0
        for (j in 0 until n - 1) for (i in 0 until n - 1) {
            val a = j * n + i
            val b = a + 1
            val c = a + n
            val d = c + 1
            indices[k++] = a; indices[k++] = c; indices[k++] = b
            indices[k++] = b; indices[k++] = c; indices[k++] = d
        }
        this.vertices = vertices
        this.indices = indices
    }

    override fun upload(map: MapView) {
        if (dirty) build()
        super.upload(map)
    }

    override fun onUpload(map: MapView) {
        val shader = map.renderer.mapTileShader
        shader.use()
        ShaderProgram.setAttribute(shader, "a_posHigh", 3, STRIDE * 4, 0)
        ShaderProgram.setAttribute(shader, "a_posLow", 3, STRIDE * 4, 3 * 4)
        ShaderProgram.setAttribute(shader, "a_uv", 2, STRIDE * 4, 6 * 4)
    }

    /** Nothing is drawn until the tile has its image. */
    override fun draw(map: MapView) {
        val texture = tile.texture ?: return
        upload(map)
        if (indexCount <= 0 || vao < 0) return
        GLES30.glBindVertexArray(vao)
        val shader = map.renderer.mapTileShader
        shader.use()
        map.camera.setUniforms(shader)
        texture.bind(0)
        GLES20.glUniform1i(shader.getLocation("u_texture"), 0)
        GLES20.glDrawElements(GLES20.GL_TRIANGLES, indexCount, GLES20.GL_UNSIGNED_INT, 0)
        GLES30.glBindVertexArray(0)
    }

    companion object {
        /** Grid points along each edge. */
        const val SAMPLES = 17

        /** Floats a vertex: position high and low, then uv. */
        const val STRIDE = 8
    }
}
