/*
 * Keeps a copy of some OpenGL state in fields and makes a GLES20 call only when a setter gets a
 * value that differs from the copy. The copy stays correct only while all changes to that state go
 * through this class; a change made elsewhere leaves the field stale, and a later matching set is
 * then skipped.
 */
package app.map

import android.opengl.GLES20

/**
 * Caches OpenGL state so that redundant state changes are skipped.
 */
class GlState {
    /**
     * Starts null, so the first setBlendMode call always reaches GL, whichever mode it sets.
     */
    var blendMode: BlendMode? = null
    var cullFaceEnabled = false
    var ditherEnabled = false
    var depthWriteEnabled = true
    var textureUnit = 0
    var depthTestEnabled = false

    /** The face GL culls (GL_BACK or GL_FRONT) as the renderer last set it. */
    var cullFace = 0

    @JvmName("applyBlendMode") fun setBlendMode(value: BlendMode) {
        if (value != blendMode) {
            blendMode = value
            when (value) {
                BlendMode.DEFAULT -> {
                    GLES20.glEnable(GLES20.GL_BLEND)
                    GLES20.glBlendEquationSeparate(GLES20.GL_FUNC_ADD, GLES20.GL_FUNC_ADD)
                    // Colour is blended by source alpha, and the written alpha is the source alpha
                    // alone. For example, with source alpha 0.25 the pixel gets 25% source plus
                    // 75% destination colour and stores alpha 0.25.
                    GLES20.glBlendFuncSeparate(
                        GLES20.GL_SRC_ALPHA,
                        GLES20.GL_ONE_MINUS_SRC_ALPHA,
                            GLES20.GL_ONE, GLES20.GL_ZERO)
                    return
                }

                BlendMode.NORMAL -> {
                    GLES20.glDisable(GLES20.GL_BLEND)
                    return
                }
            }
        }
    }

    @JvmName("applyCullFaceEnabled") fun setCullFaceEnabled(value: Boolean){
        if (value != cullFaceEnabled) {
            cullFaceEnabled = value
            if (value) {
                GLES20.glEnable(GLES20.GL_CULL_FACE)
            }
            else if (!value) {
                GLES20.glDisable(GLES20.GL_CULL_FACE);
            }
        }
    }

    /** Turns depth writes on or off, skipping the GL call when nothing changes. */
    fun setDepthMask(value: Boolean) {
        if (value != depthWriteEnabled) {
            depthWriteEnabled = value
            GLES20.glDepthMask(value)
        }
    }

    companion object {
        val DEFAULT_STATE = GlStateEntry(0)
        val ALT_STATE = GlStateEntry(0)
        val HIDDEN_STATE = GlStateEntry(0)
        val LAST_STATE = GlStateEntry(0)
    }
}
