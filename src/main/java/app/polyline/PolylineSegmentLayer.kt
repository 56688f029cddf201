package app.polyline

import android.opengl.GLES20
import android.opengl.GLES30
import app.map.BlendMode
import app.map.MapView
import app.render.Mesh
import geo.math.encode
import geo.projectCoordinate
import kotlin.jvm.internal.Ref

// a translucent fill from the line down to zero altitude
class PolylineSegmentLayer : Mesh() {

    lateinit var points: ArrayList<PolylinePoint>

    lateinit var polyline: Polyline

    companion object {
        // write a point on the polyline and the same point at height zero into an interleaved array
        private fun fillVertices(to: FloatArray, i: Ref.IntRef, map: MapView, layer: PolylineSegmentLayer, point: PolylinePoint, color: FloatArray) {
            // the point itself, with its color
            point.encodedPosition.high.copyInto(to, i.element)
            // Each call writes two vertices of 10 floats: 3 high, 3 low and 4 color.
            point.encodedPosition.low.copyInto(to, i.element + 3)
            color.copyInto(to, i.element + 6)

            // write to height zero
            val heightless = point.position.copy(altitude = 0.0)
            val zeroPos = map.projection.run { projectCoordinate(heightless).encode() }

            zeroPos.high.copyInto(to, i.element + 10)
            zeroPos.low.copyInto(to, i.element + 13)
            color.copyInto(to, i.element + 16)

            val start = i.element
            // the upper vertex gets three quarters of the color's alpha
            to[start + 9] = layer.polyline.run { color[3] * 0.75f }

            // alpha==0 at zpos
            to[start + 19] = 0f
            i.element = start + 20
        }
    }

    override fun draw(map: MapView) {
        upload(map)
        if (indexCount <= 0 || vao < 0)
            return

        GLES30.glBindVertexArray(vao)

        // no depth writes, alpha blending
        map.renderer.glState.setDepthMask(false)
        map.renderer.glState.setBlendMode(BlendMode.ALPHA)

        val shader = map.renderer.untexturedRteShader
        shader.use()
        shader.setMatrix4("u_modelMat", transform.getMatrix())

        map.camera.bindUniforms(shader)

        GLES20.glDrawElements(GLES20.GL_TRIANGLES, indexCount, GLES20.GL_UNSIGNED_INT, 0)

        map.renderer.glState.setDepthMask(true)
        map.renderer.glState.setBlendMode(BlendMode.DISABLED)

        GLES30.glBindVertexArray(0)
    }

    override fun onUpload(map: MapView) {
        // init the mesh
        val shader = map.renderer.untexturedRteShader
        shader.use()

        // write the point vertices
        val stride = 40

        shader.attrib("a_posHigh", 3, stride, 0)
        shader.attrib("a_posLow", 3, stride, 12)
        shader.attrib("a_color", 4, stride, 24)
    }

    override fun upload(map: MapView) {
        val points = points
        if(!dirty || points.isEmpty())
            return

        // 4 vertices per segment, 10 floats each
        val i = IntArray(6 * points.size)
        val v = FloatArray(points.size * 40)
        val vi = Ref.IntRef()

        var k = 0

        // There is one quad per pair of points, so a single point adds no quads.
        for(j in 0 until points.size - 1) {
            // for every segment, write a quad from the line down to height zero
            val p1 = points[j]
            val p2 = points[j + 1]
            // Both ends use the starting point's color, so each segment is filled in one color.
            fillVertices(v, vi, map, this, p1, points[j].color)
            fillVertices(v, vi, map, this, p2, points[j].color)

            // The vertex order is start top, start ground, end top, end ground.
            i[k++] = j * 4
            i[k++] = j * 4 + 1
            i[k++] = j * 4 + 2
            i[k++] = j * 4 + 3
            i[k++] = j * 4 + 2
            i[k++] = j * 4 + 1
        }

        vertices = v
        indices = i
        indexCount = i.size

        super.upload(map)
    }
}
