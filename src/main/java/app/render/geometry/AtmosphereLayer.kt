/*
 * Renders a ColoredSphere as an atmosphere shell that can be seen from inside or from outside.
 * Each draw rebuilds the mesh if needed, culls front faces, blends with alpha and stops depth
 * writes. It then picks a shader by whether the camera lies beyond the sphere radius, sets the
 * light and radius uniforms, draws, and restores back-face culling and depth writes. Cached values
 * in glState decide whether each GL state call is issued.
 */
package app.render.geometry

import android.opengl.GLES20
import android.opengl.GLES30
import app.map.BlendMode
import app.map.MapView
import geo.math.AxisAngle
import geo.math.Vector3

class AtmosphereLayer(position: Vector3, color: AxisAngle) : ColoredSphere(position, color) {

    override fun draw(map: MapView) {
        upload(map)
        if (indexCount > 0 && vao >= 0) {
            // Bind mesh
            GLES30.glBindVertexArray(vao)

            // Cull front face
            val glState = map.renderer.glState
            // The current cull face is cached in glState.textureUnit, so glCullFace is called only
            // when that cached value is not already the front face, and the cache is updated to
            // match.
            val cullFace = GLES20.GL_FRONT
            if (cullFace != glState.textureUnit) {
                glState.textureUnit = cullFace
                GLES20.glCullFace(cullFace)
            }

            // Enable alpha blending
            glState.setBlendMode(BlendMode.ALPHA)

            // Disable depth writes
            if (glState.ditherEnabled) {
                glState.ditherEnabled = false
                GLES20.glDepthMask(false)
            }

            // Select shader
            val shader = if (map.camera.pos.length() > radius) {
                map.renderer.atmosphereFromSpaceShader
            } else {
                map.renderer.atmosphereFromGroundShader
            }

            // Bind uniforms
            val sun = map.camera.pos.normalize()
                .multiply(6378137.0)
                .multiply(2.0)
            shader.use()
            shader.setVec3Values("u_lightPos", sun.toFloatArray())
            shader.setVec3("u_lightDir", sun.normalize())
            shader.setFloat("u_atmosphereInnerRadius", 6378137.0)
            shader.setFloat("u_atmosphereOuterRadius", 6537590.425)
            shader.setMatrix4("u_modelMat", transform.getMatrix())
            map.camera.setUniforms(shader)

            // Draw mesh
            GLES20.glDrawElements(
                GLES20.GL_TRIANGLES,
                indexCount,
                GLES20.GL_UNSIGNED_INT,
                0
            )

            // Cull back face
            if (GLES20.GL_BACK != glState.textureUnit) {
                glState.textureUnit = GLES20.GL_BACK
                GLES20.glCullFace(GLES20.GL_BACK)
            }

            // Enable alpha blending
            glState.setBlendMode(BlendMode.ALPHA)

            // Enable depth writes
            if (!glState.ditherEnabled) {
                glState.ditherEnabled = true
                GLES20.glDepthMask(true)
            }

            // Unbind mesh
            GLES30.glBindVertexArray(0)
        }
    }
}
