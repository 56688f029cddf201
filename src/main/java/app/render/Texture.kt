/*
 * Wraps one GL 2D texture name created from a bitmap or an asset image, with mipmaps generated at
 * upload. bind selects a texture unit and reapplies the wrap modes each time, so changes to wrapS
 * or wrapT take effect on the next bind. The factory methods return null instead of throwing when
 * loading fails.
 */
package app.render

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.opengl.GLES20
import android.opengl.GLES30
import android.opengl.GLUtils
import app.map.GlState
import java.util.concurrent.atomic.AtomicInteger

/**
 * handles holds the GL texture name at index 0.
 */
class Texture(val handles: IntArray) {
    val refCount = AtomicInteger();

    var wrapS = GLES30.GL_REPEAT;
    var wrapT = GLES30.GL_REPEAT;

    fun bind(textureNum: Int) {
        // textureNum is an offset from unit 0. For example, 2 selects GL_TEXTURE2.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + textureNum)
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, handles[0])
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, wrapS);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, wrapT);
    }

    companion object TextureFactory {
        fun fromBitmap(bitmap: Bitmap): Texture? {
            try {
                val textureHandles = IntArray(1)

                // Uploading uses unit 0 and leaves it with no texture bound afterwards.
                GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
                GLES20.glGenTextures(1, textureHandles, 0)
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureHandles[0])
                GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0)
                GLES20.glGenerateMipmap(GLES20.GL_TEXTURE_2D)
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0)
                GlState.DEFAULT_STATE.allocations++;
                return Texture(textureHandles)
            } catch (e: Exception) {
                return null
            }
        }

        fun fromAsset(context: Context, path: String): Texture? {
            try {
                val inputStream = context.assets.open(path)
                // use closes the stream. decodeStream gives null for data it cannot decode, which
                // ends in the null return below.
                val bitmap = inputStream.use { BitmapFactory.decodeStream(it) }
                if (bitmap != null) {
                    return fromBitmap(bitmap)
                }

            } catch (e: Exception) {
            }
            return null
        }
    }
}
