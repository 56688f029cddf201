/*
 * Draws one mesh many times, once per marker, using instanced rendering. Per-marker model matrices
 * and tint colors are packed into a second GL buffer that is read with a divisor of one.
 * drawMarkers loads the material textures on first use, then picks or compiles a shader keyed by
 * texture and imposter flags. It sets attribute pointers once per vao, uploads instance data on
 * every call and draws. Child batches are then drawn with the same markers in their own local
 * space.
 */
package app.render.geometry

import android.opengl.GLES20
import android.opengl.GLES30
import android.util.Log
import app.map.BlendMode
import app.map.GlStateCache
import app.map.MapView
import app.render.Mesh
import app.render.ShaderProgram
import geo.math.BoundingSphere
import geo.math.Vector3
import marker.Marker
import wavefront.Material
import java.nio.FloatBuffer

/**
 * A mesh drawn once per marker using instanced rendering
 */
open class MarkerBatch(
    vertices: FloatArray,
    indices: IntArray,
    val material: Material,
    val extents: Vector3,
) : Mesh() {

    init {
        this.vertices = vertices
        this.indices = indices
        val positions = ArrayList<Vector3>()
        (0..vertices.size - 1 step 8).forEach {
            positions.add(Vector3(
                vertices[it],
                vertices[it + 1],
                vertices[it + 2]
            ))
        }
        this.bounds = BoundingSphere(positions)
    }

    // Instanced rendering
    var bufferId = -1
    /**
     * Holds 19 floats per marker, 16 for the matrix and 3 for the tint. The array only grows, and
     * instanceBuffer wraps it, so writes to the array are what gets uploaded.
     */
    var instanceData = FloatArray(0)
    var instanceBuffer = FloatBuffer.wrap(instanceData)
    /**
     * This stays true until the attribute pointers have been recorded in the vao. release sets it
     * back so that the next draw records them again.
     */
    var attribsDirty = true

    // Child batches drawn with the same markers
    val children = ArrayList<MarkerBatch>()

    override fun release() {
        if (bufferId != -1) {
            val tmp = IntArray(1)
            tmp[0] = bufferId
            GLES20.glDeleteBuffers(1, tmp, 0)
            bufferId = -1
            GlStateCache.HIDDEN_STATE.deallocations++
        }
        attribsDirty = true
        children.forEach(MarkerBatch::release)
        super.release()
    }

    override fun upload(map: MapView) {
        // The instance buffer is created once here and counted in the shared allocation statistic;
        // the mesh vertices go through Mesh.upload.
        if (bufferId == -1) {
            val tmp = IntArray(1)
            GLES20.glGenBuffers(1, tmp, 0)
            bufferId = tmp[0]
            GlStateCache.HIDDEN_STATE.allocations++
        }

        // Upload vertices
        super.upload(map)
    }

    fun drawMarkers(map: MapView, markers: ArrayList<Marker>, localSpace: Boolean) {
        // Upload geometry to GPU, if necessary
        upload(map)

        if (markers.isEmpty() || indexCount <= 0 || vao < 0) {
            // Do not render empty batches
            return
        }

        // Bind mesh
        GLES30.glBindVertexArray(vao)

        // Enable alpha blending
        val glState = map.renderer.glState
        glState.setBlendMode(BlendMode.ALPHA)

        // Fetch material shader
        val options = markers[0].options
        // The first marker's options decide imposter mode for the whole batch.
        val isImposter = options?.imposter ?: false
        val renderer = map.renderer
        val shaderCache = renderer.shaderCache
        val owner = renderer.map
        // Load the material textures once and derive the shader hash from them
        if (!material.loaded) {
            material.loaded = true
            material.diffuseTexture = Material.loadTexture(owner, material.diffuseMapPath)
            val opacityTexture = Material.loadTexture(owner, material.opacityMapPath)
            material.opacityTexture = opacityTexture
            val flags = if (material.diffuseTexture != null) 1 else 0
            material.illumination = if (opacityTexture != null) flags or 0x20 else flags
        }
        // The key combines bit 1 for a diffuse map, 0x20 for an opacity map and 0x40 for
        // imposters, matching the defines below. For example, diffuse plus opacity gives 0x21, or
        // 0x61 when drawn as an imposter.
        var hash = material.illumination
        if (isImposter) {
            hash = hash or 0x40
        }
        if (shaderCache[hash] == null) {
            shaderCache[hash] = ShaderProgram(
                owner.context, "model_vert", "model_frag", listOfNotNull(
                    if (isImposter) "#define IS_IMPOSTER 1" else null,
                    if (material.diffuseTexture != null) "#define HAS_DIFFUSE_MAP 1" else null,
                    null,
                    if (material.opacityTexture != null) "#define HAS_TINT_MAP 1" else null,
                    null,
                    null,
                    null
                ).toTypedArray()
            )
            Log.d("MapView", "Creating material shader (name=${material.name}, hash=${hash})")
        }
        val shader = shaderCache[hash]!!

        // Bind uniforms
        material.diffuseTexture?.let {
            // Drawing happens only when a diffuse texture exists; otherwise only the block at the
            // end runs, resetting blending and unbinding the vao.
            GLES20.glBindBuffer(34962, vbo)
            shader.use()
            map.camera.setUniforms(shader)

            // Configure attribute pointers once
            if (attribsDirty) {
                // The attribute pointers are set up on the first draw after creation or release. Later draws reuse them
                // by binding the same vao.
                attribsDirty = false

                // Setup instance data
                // Model matrix
                GLES20.glBindBuffer(34962, bufferId)
                // a_modelMat spans four consecutive locations, one vec4 per matrix row. Each row
                // reads 4 floats at byte offset i * 16 within a 76-byte instance.
                val offset = shader.getLocation("a_modelMat")
                for (i in 0 until 4) {
                    val index = offset + i
                    GLES20.glVertexAttribPointer(
                        index,
                        4,
                        GLES20.GL_FLOAT,
                        false,
                        (4 * 4 + 3) * 4,
                        i * 4 * 4
                    )
                    GLES20.glEnableVertexAttribArray(index)
                    GLES30.glVertexAttribDivisor(index, 1)
                }
                // The tint attribute reads 3 floats at byte 64, right after the matrix, and is set
                // up only when an opacity texture exists.
                if (material.opacityTexture != null) {
                    // Tint color
                    ShaderProgram.setAttribute(
                        shader, "a_tintColor", 3, (4 * 4 + 3) * 4,
                        4 * 4 * 4
                    )
                    GLES30.glVertexAttribDivisor(shader.getLocation("a_tintColor"), 1)
                }
                GLES20.glBindBuffer(34962, 0)

                // Bind vertices
                GLES20.glBindBuffer(34962, vbo)
                // The vertex stride is 32 bytes: position at 0, normal at 12 (skipped for
                // imposters) and uv at 24.
                ShaderProgram.setAttribute(shader, "a_pos", 3, 3 * 4 * 2 + 2 * 4, 0)
                if (!isImposter) {
                    ShaderProgram.setAttribute(
                        shader,
                        "a_normal",
                        3,
                        3 * 4 * 2 + 2 * 4,
                        3 * 4
                    )
                }
                ShaderProgram.setAttribute(
                    shader, "a_uv", 2, 3 * 4 * 2 + 2 * 4,
                    3 * 4 * 2
                )
            }

            // Upload data to GPU
            if (instanceData.size < markers.size * (4 * 4 + 3)) {
                instanceData = FloatArray(markers.size * (4 * 4 + 3))
                instanceBuffer = FloatBuffer.wrap(instanceData)
            }
            markers.forEachIndexed { j, marker ->
                var matrix = marker.transform.getMatrix()
                if (localSpace) {
                    matrix = matrix.multiply(transform.getMatrix())
                }
                val pos = map.camera.pos
                // The camera position is subtracted from the translation entries while still in
                // double, before narrowing to float, so the uploaded positions are camera-relative
                // and small.
                val m = floatArrayOf(
                    matrix.m00.toFloat(), matrix.m01.toFloat(), matrix.m02.toFloat(), matrix.m03.toFloat(),
                    matrix.m10.toFloat(), matrix.m11.toFloat(), matrix.m12.toFloat(), matrix.m13.toFloat(),
                    matrix.m20.toFloat(), matrix.m21.toFloat(), matrix.m22.toFloat(), matrix.m23.toFloat(),
                    (matrix.m30 - pos.x).toFloat(), (matrix.m31 - pos.y).toFloat(), (matrix.m32 - pos.z).toFloat(), matrix.m33.toFloat(),
                )
                m.copyInto(instanceData, j * (4 * 4 + 3))
                marker.tintColor.copyInto(instanceData, j * (4 * 4 + 3) + 4 * 4)
            }
            GLES20.glBindBuffer(34962, bufferId)
            // The whole array is uploaded, including any unused tail left from earlier larger
            // batches, but only markers.size instances are drawn.
            GLES20.glBufferData(
                34962,
                instanceData.size * 4,
                instanceBuffer,
                35048
            )
            GLES20.glBindBuffer(34962, 0)
            GLES20.glBindBuffer(34962, vbo)

            // Texture units
            it.bind(0)
            GLES20.glUniform1i(shader.getLocation("u_diffuseMap"), 0)
            material.opacityTexture?.let {
                it.bind(1)
                GLES20.glUniform1i(shader.getLocation("u_tintMap"), 1)
            }

            // Draw instances of model
            GLES30.glDrawElementsInstanced(
                GLES20.GL_TRIANGLES,
                indexCount,
                GLES20.GL_UNSIGNED_INT,
                0,
                markers.size
            )

            // Disable blending
            map.renderer.glState.setBlendMode(BlendMode.DISABLED)

            // Unbind mesh
            GLES30.glBindVertexArray(0)

            // Draw children
            children.forEach {
                // Children run after this batch has unbound its vao and disabled blending, and
                // each binds its own vao and sets blending again. Because localSpace is true, each
                // child combines its own transform with every marker matrix.
                it.drawMarkers(map, markers, true)
            }
        }
        if (material.diffuseTexture == null) {
            glState.setBlendMode(BlendMode.DISABLED)
            GLES30.glBindVertexArray(0)
        }
    }
}
