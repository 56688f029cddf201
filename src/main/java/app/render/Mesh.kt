/*
 * Keeps a triangle mesh's vertices and indices in CPU arrays, copies them to a vertex array object
 * with one vertex buffer and one element buffer, and draws them as indexed triangles. draw always
 * calls upload first. upload only does work while dirty is set and indices is non-empty, so the
 * arrays are sent once after each change. Subclasses describe the vertex layout in onUpload while
 * the vertex array is bound. release deletes the GL objects and updates the counters in GlState,
 * and dirty must be set again before a later upload recreates them.
 */
package app.render

import android.opengl.GLES20
import android.opengl.GLES30
import android.util.Log
import app.map.MapView
import app.map.GlState
import geo.math.BoundingSphere
import java.nio.FloatBuffer
import java.nio.IntBuffer

open class Mesh() {
    open fun setDepth(depth: Double) {
    }

    open fun onUpload(map: MapView) {
    }

    var indexCount = 0

    var vertices = FloatArray(0)
    var indices = IntArray(0)

    val transform = Transform()

    var dirty = true
    @JvmField protected var bounds = BoundingSphere()

    public fun getBounds(): BoundingSphere {
        return bounds;
    }

    open public fun draw(map: MapView) {
        upload(map)
        // indexCount stays 0 until an upload succeeds, so nothing is drawn before that.
        if (indexCount > 0) {
            if (vao >= 0) {
                GLES30.glBindVertexArray(vao)
                GLES20.glDrawElements(
                    GLES20.GL_TRIANGLES,
                    indexCount,
                    GLES20.GL_UNSIGNED_INT,
                    0
                )
                GLES30.glBindVertexArray(0)
            }
        }
    }

    /**
     * Returning false makes upload clear both arrays after the copy. A later upload then stops at
     * the empty-indices check until new arrays are assigned.
     */
    open public fun retainData() = true

    var vao = -1
    var vbo = -1
    var ebo = -1

    open fun release() {
        if (vao != -1) {
            GLES30.glDeleteVertexArrays(1, intArrayOf(vao), 0)
            vao  = -1
            GlState.ALT_STATE.deallocations++
        }
        // The two buffers are deleted only as a pair, so if just one of them has a name, neither
        // is deleted here.
        if (vbo != -1 && ebo != -1) {
            val buffers = intArrayOf(vbo, ebo)
            GLES20.glDeleteBuffers(2, buffers, 0)
            vbo = -1
            ebo = -1
            GlState.HIDDEN_STATE.deallocations += 2
        }
    }

    open fun upload(map: MapView) {
        if (!dirty) return
        if (indices.isEmpty()) return

        dirty = false;
        if (vao == -1) {
            val sbo = intArrayOf(0)
            GLES30.glGenVertexArrays(1, sbo, 0)
            vao = sbo[0]
            GlState.ALT_STATE.allocations++
        }

        val bufferStats = GlState.HIDDEN_STATE

        if (vbo == -1) {
            val vb = intArrayOf(0)
            GLES20.glGenBuffers(1, vb, 0)
            vbo = vb[0]
            bufferStats.allocations++
        }

        if (ebo == -1) {
            val eb = kotlin.intArrayOf(0)
            GLES20.glGenBuffers(1, eb, 0)
            ebo = eb[0]
            bufferStats.allocations++
        }

        // A name of -1 means generation did not happen, so nothing is bound or filled.
        if (vao < 0 || vbo < 0 || ebo < 0) {
            Log.d("3D", "Failed to generate VAO/VBO/EBO $vao $vbo $ebo")
            return
        }

        GLES30.glBindVertexArray(vao)
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, vbo)
        GLES20.glBindBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, ebo)

        val vb = FloatBuffer.wrap(vertices)
        val eb = IntBuffer.wrap(indices)

        // Sizes are in bytes because each float and each int takes 4 bytes. For example, 9 floats
        // give 36 bytes.
        GLES20.glBufferData(
            GLES20.GL_ARRAY_BUFFER,
            vertices.size * 4,
            vb,
            GLES20.GL_STATIC_DRAW
        )

        GLES20.glBufferData(
            GLES20.GL_ELEMENT_ARRAY_BUFFER,
            indices.size * 4,
            eb,
            GLES20.GL_STATIC_DRAW
        )

        // The vertex array and both buffers are still bound here, so the attribute pointers a
        // subclass sets are stored in this vertex array.
        onUpload(map)

        GLES30.glBindVertexArray(0)
        // The count is taken before indices may be cleared below, so draw still knows how many
        // indices to use.
        indexCount = indices.size
        // Drop the CPU-side copies once they are on the GPU
        if (!retainData()) {
            vertices = FloatArray(0)
            indices = IntArray(0)
        }
    }
}
