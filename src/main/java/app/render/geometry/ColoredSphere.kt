/*
 * Builds a latitude-longitude sphere mesh of fixed radius centred on the local origin and places
 * it in the world by translating its transform. Every vertex carries the high and low parts of its
 * position plus one RGBA color. upload fills the vertex and index arrays only when the mesh is
 * dirty and hands them to Mesh.upload. onUpload maps the resulting 10-float vertex layout onto the
 * attributes of untexturedRteShader.
 */
package app.render.geometry

import app.map.MapView
import app.render.Mesh
import app.render.ShaderProgram
import geo.math.AxisAngle
import geo.math.BoundingSphere
import geo.math.Vector3
import geo.math.VectorMath
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin

open class ColoredSphere(
    position: Vector3,
    val color: AxisAngle
) : Mesh() {

    val radius: Double = 6537590.425
    val lonSegments = 100
    val latSegments = 100

    init {
        transform.setTranslation(position)
        bounds = BoundingSphere(position, radius)
    }

    override fun onUpload(map: MapView) {
        val shader = map.renderer.untexturedRteShader
        shader.use()
        // Each vertex is 10 floats (40 bytes): the high position at byte 0, the low position at
        // byte 12 and the color at byte 24.
        ShaderProgram.setAttribute(shader, "a_posHigh", 3, 10 * 4, 0)
        ShaderProgram.setAttribute(shader, "a_posLow", 3, 10 * 4, 3 * 4)
        ShaderProgram.setAttribute(shader, "a_color", 4, 10 * 4, 3 * 4 * 2)
    }

    override fun upload(map: MapView) {
        if (!dirty) return
        val lonSegs = lonSegments
        val latSegs = latSegments
        // There are 101 rings of 101 vertices each, with the last column repeating the first
        // longitude, so 10201 vertices and 102010 floats.
        val vertices = FloatArray(10 * (lonSegs + 1) * (latSegs + 1))
        var index = 0
        val rings = ArrayList<ArrayList<Int>>()
        for (lat in 0..latSegs) {
            val v = lat.toDouble() / latSegs
            val ring = ArrayList<Int>()
            for (lon in 0..lonSegs) {
                val u = lon.toDouble() / lonSegs.toFloat().toDouble()
                val x = cos(u * (2 * PI)) * -radius * sin(PI * v)
                val y = cos(PI * v) * radius
                val z = sin(PI * v) * (sin(u * (2 * PI)) * radius)
                val rtePos = VectorMath.encode(Vector3(x, y, z))
                rtePos.high.copyInto(vertices, index)
                rtePos.low.copyInto(vertices, index + 3)
                // The four components x, y, z and w of color are written as the vertex color, the
                // same for every vertex.
                floatArrayOf(
                    color.x.toFloat(),
                    color.y.toFloat(),
                    color.z.toFloat(),
                    color.w.toFloat()
                ).copyInto(vertices, index + 3 + 3)
                index += 3 + 3 + 3 + 1
                // index has already advanced past this vertex, so index / 10 - 1 is its vertex
                // number; for example, 10 gives 0.
                ring.add(index / 10 - 1)
            }
            rings.add(ring)
        }

        val indices = ArrayList<Int>()
        for (lat in 0 until latSegs) {
            for (lon in 0 until lonSegs) {
                val a = rings[lat][lon + 1]
                val b = rings[lat][lon]
                val c = rings[lat + 1][lon]
                val d = rings[lat + 1][lon + 1]
                // Ring 0 lies on the top pole (v = 0 makes sin zero), where a and b coincide, so
                // that triangle is skipped. Likewise c and d coincide on the last ring. This
                // leaves 19800 triangles.
                if (lat != 0) {
                    indices.add(a)
                    indices.add(b)
                    indices.add(d)
                }
                if (lat != latSegs - 1) {
                    indices.add(b)
                    indices.add(c)
                    indices.add(d)
                }
            }
        }

        this.vertices = vertices
        this.indices = indices.toIntArray()
        super.upload(map)
    }
}
