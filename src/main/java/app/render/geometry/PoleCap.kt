/*
 * Builds and draws a flat colored cap over one pole. It has a center vertex at latitude ±90
 * projected through the map projection, a fan of triangles out to a ring at ±85, and a second copy
 * of that ring joined to the first by strip triangles. Positions are stored as high and low parts,
 * 6 floats per vertex, written with RtePositionWriter. upload rebuilds both arrays on every call
 * and hands them to Mesh.upload; draw binds the vao and sets the color and radius uniforms on
 * mapPoleCapShader.
 */
package app.render.geometry

import android.opengl.GLES20
import android.opengl.GLES30
import app.map.MapView
import app.render.Mesh
import app.render.ShaderProgram
import geo.math.Vector3
import geo.math.VectorMath
import geo.LatLng2

class PoleCap(val type: Pole) : Mesh() {
    val segments = 40
    /**
     * North uses RGB 27, 38 and 69 scaled to the 0..1 range; south is white.
     */
    val color = if (type == Pole.NORTH) {
        Vector3(27.0 / 255.0, 38.0 / 255.0, 69.0 / 255.0)
    } else {
        Vector3(1.0, 1.0, 1.0)
    }

    override fun onUpload(map: MapView) {
        val shader = map.renderer.mapTileShader
        shader.use()
        // The stride is 24 bytes: the high position at byte 0 and the low position at byte 12.
        ShaderProgram.setAttribute(shader, "a_posHigh", 3, 6 * 4, 0)
        ShaderProgram.setAttribute(shader, "a_posLow", 3, 6 * 4, 3 * 4)
    }

    override fun draw(map: MapView) {
        upload(map)
        if (indexCount > 0 && vao >= 0) {
            GLES30.glBindVertexArray(vao)

            val shader = map.renderer.mapPoleCapShader
            shader.use()
            shader.setVec3("u_color", color)
            shader.setFloat("u_atmosphereInnerRadius", 6378137.0)
            shader.setFloat("u_atmosphereOuterRadius", 6537590.425)
            map.camera.setUniforms(shader)

            GLES20.glDrawElements(
                GLES20.GL_TRIANGLES,
                indexCount,
                GLES20.GL_UNSIGNED_INT,
                0
            )
            GLES30.glBindVertexArray(0)
        }
    }

    override fun upload(map: MapView) {
        val lat = if (type == Pole.NORTH) 90.0 else -90.0
        val center = VectorMath.encode(map.projection.project(LatLng2(lat, 0.0)))
        // Forty segments give 81 vertices (the center plus two rings of 40) and 360 indices: 120
        // for the fan and 240 for the strip.
        val vertices = FloatArray((segments * 2 + 1) * (3 + 3))
        val indices = IntArray(segments * 3 * 3)
        val writer = RtePositionWriter()

        // Center vertex and inner ring
        var vertexIndex = 0
        writer.invoke(vertices, vertexIndex, center)
        vertexIndex += 3 + 3
        var i = 0
        (0 until segments).forEach {
            // Longitudes step by 9 degrees from -180 to 171, so the ring does not repeat -180 and
            // is closed by wrapping the index instead.
            val ratio = it.toDouble() / segments
            val lon = (-180.0) + 360 * (
                    ratio
                    )
            val pos = VectorMath.encode(map.projection.project(LatLng2(
                if (type == Pole.NORTH) 85.0 else -85.0, lon
            )))
            writer.invoke(vertices, vertexIndex, pos)
            vertexIndex += 3 + 3
            when (type) {
                Pole.NORTH -> {
                    // Ring vertices are numbered 1 to 40, and the last fan triangle wraps back to
                    // vertex 1.
                    if (it == segments - 1) {
                        indices[i++] = 0
                        indices[i++] = it + 1
                        indices[i++] = 1
                    } else {
                        indices[i++] = 0
                        indices[i++] = it + 1
                        indices[i++] = it + 2
                    }
                }
                // South triangles list the same vertices in reverse order, which flips their
                // winding compared with the north cap.
                Pole.SOUTH -> {
                    if (it == segments - 1) {
                        indices[i++] = 1
                        indices[i++] = it + 1
                        indices[i++] = 0
                    } else {
                        indices[i++] = it + 2
                        indices[i++] = it + 1
                        indices[i++] = 0
                    }
                }
            }
        }

        // Calculate end index and offset
        val offset = vertexIndex / (3 + 3)

        // Side caps
        (0 until segments).forEach {
            val ratio = it.toDouble() / segments
            val lon = (-180.0) + 360 * (
                    ratio
                    )
            val pos = VectorMath.encode(map.projection.project(LatLng2(
                if (type == Pole.NORTH) 85.0 else -85.0, lon
            )))
            writer.invoke(vertices, vertexIndex, pos)
            vertexIndex += 3 + 3
            // index2 is the number of the vertex just written, from 41 for it = 0 up to 80 for it
            // = 39.
            val index2 = ((vertexIndex) / (3 + 3)) - 1
            when (type) {
                Pole.NORTH -> {
                    // The last strip quad wraps to offset instead of index2 + 1, which would be 81
                    // and fall past the last vertex.
                    if (it == segments - 1) {
                        indices[i++] = it
                        indices[i++] = index2
                        indices[i++] = 0
                        indices[i++] = index2
                        indices[i++] = offset
                        indices[i++] = 0
                    } else {
                        indices[i++] = it
                        indices[i++] = index2
                        indices[i++] = it + 1
                        indices[i++] = index2
                        indices[i++] = index2 + 1
                        indices[i++] = it + 1
                    }
                }
                // These are the same quads as on the north side, with each triangle's vertex order
                // reversed.
                Pole.SOUTH -> {
                    if (it == segments - 1) {
                        indices[i++] = 0
                        indices[i++] = index2
                        indices[i++] = it
                        indices[i++] = 0
                        indices[i++] = offset
                        indices[i++] = index2
                    } else {
                        indices[i++] = it + 1
                        indices[i++] = index2
                        indices[i++] = it
                        indices[i++] = it + 1
                        indices[i++] = index2 + 1
                        indices[i++] = index2
                    }
                }
            }
        }

        this.vertices = vertices
        this.indices = indices
        super.upload(map)
    }
}
