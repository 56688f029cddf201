package app.polyline

import android.opengl.GLES20
import android.opengl.GLES30
import app.map.BlendMode
import app.map.MapView
import app.render.Mesh
import geo.math.EncodedVector3
import kotlin.jvm.internal.Ref

class PolylineLineLayer : Mesh() {

    // polyline line
    // every point gets 4 vertices, drawn as the triangles (0, 1, 2) and (2, 1, 3).
    // each vertex holds the previous, current and next position, so the shader can
    //  offset it away from the line by the line width

    lateinit var points: ArrayList<PolylinePoint>

    lateinit var polyline: Polyline

    // write a point on the polyline into an interleaved array
    private fun writeQuad(to: FloatArray, i: Ref.IntRef, point: EncodedVector3) {
        // Each encoded position takes 6 floats: high in 0..2 and low in 3..5.
        point.high.copyInto(to, i.element)
        point.low.copyInto(to, i.element + 3)
        i.element += 6
    }

    override fun draw(map: MapView) {
        upload(map)
        // Nothing is drawn until a mesh has been uploaded.
        if (indexCount <= 0 || vao < 0)
            return

        GLES30.glBindVertexArray(vao)

        // no depth writes, alpha blending
        map.renderer.glState.setDepthMask(false)
        map.renderer.glState.setBlendMode(BlendMode.ALPHA)

        val shader = map.renderer.polylineShader
        shader.use()

        GLES20.glUniform1f(shader.getLocation("u_lineWidth"), polyline.width)

        shader.setMatrix4("u_orthoMat", map.camera.matrices.orthoMatrix)
        map.camera.bindUniforms(shader)

        GLES20.glDrawElements(GLES20.GL_TRIANGLES, indexCount, GLES20.GL_UNSIGNED_INT, 0)
        GLES30.glBindVertexArray(0)

        // Depth writes and blending are reset for the layers drawn after this one.
        map.renderer.glState.setDepthMask(true)
        map.renderer.glState.setBlendMode(BlendMode.DISABLED)
    }

    override fun onUpload(map: MapView) {
        // init the mesh
        val polylineShader = map.renderer.polylineShader

        polylineShader.use()

        // write the point vertices
        val stride = 96

        polylineShader.attrib("a_prevPosHigh", 3, stride, 0)
        polylineShader.attrib("a_prevPosLow", 3, stride, 12)
        polylineShader.attrib("a_currPosHigh", 3, stride, 24)
        polylineShader.attrib("a_currPosLow", 3, stride, 36)
        polylineShader.attrib("a_nextPosHigh", 3, stride, 48)
        polylineShader.attrib("a_nextPosLow", 3, stride, 60)
        polylineShader.attrib("a_color", 4, stride, 72)

        // init the direction attributes
        polylineShader.attrib("a_direction", 1, stride, 88)
        polylineShader.attrib("a_usePrev", 1, stride, 92)
    }

    override fun upload(map: MapView) {
        val points = points
        if(!dirty || points.isEmpty())
            return

        // there are 4 vertices for every point, 24 floats each
        val sz = points.size * 96
        // iterate all the segments
        val v = FloatArray(sz)
        val i = IntArray(6 * points.size)
        val vi = Ref.IntRef()

        var k = 0
        for(j in 0 until points.size) {
            // for every point, write 4 verts
            val i0 = j.coerceIn(0 until points.size)
            val i1 = j.coerceIn(0 until points.size)
            // The last point uses itself as the next point. With 3 points and j = 2, i2 stays 2.
            val i2 = (j + 1).coerceIn(0 until points.size)

            for(p in 0 until 4) {
                val a = points[i0]
                val b = if (p < 2) points[i1] else points[i2]
                val c = points[i2]

                writeQuad(v, vi, a.encodedPosition)
                writeQuad(v, vi, b.encodedPosition)
                writeQuad(v, vi, c.encodedPosition)

                // the color, then the side of the line and whether to use the previous point
                (if(p < 2) b.color else a.color).copyInto(v, vi.element)
                // Even vertices go to one side of the line (-1) and odd ones to the other (+1).
                // The first two vertices use the previous point (-1) and the last two the next one
                // (+1).
                v[vi.element + 4] = if(p % 2 == 0) -1f else 1f
                v[vi.element + 5] = if(p < 2) -1f else 1f
                vi.element += 6
            }

            // The two triangles (4j, 4j+1, 4j+2) and (4j+2, 4j+1, 4j+3) make up the quad for point
            // j.
            i[k] = j * 4
            i[k + 1] = j * 4 + 1
            i[k + 2] = j * 4 + 2
            i[k + 3] = j * 4 + 2
            i[k + 4] = j * 4 + 1
            i[k + 5] = j * 4 + 3

            k += 6
        }

        vertices = v
        indices = i
        indexCount = i.size

        super.upload(map)
    }
}
