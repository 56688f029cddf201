package render

import android.content.res.AssetManager
import android.opengl.GLSurfaceView
import app.ar.ArRenderer
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.opengles.GL10

/**
 * Sets up the AR screen's GL surface (GLES 2, kept across pauses, drawn continuously) and hands
 * its render thread's calls to the renderer.
 */
class SurfaceRender(
    private val surface: GLSurfaceView,
    private val renderer: ArRenderer,
    val assets: AssetManager,
) : GLSurfaceView.Renderer {
    init {
        surface.preserveEGLContextOnPause = true
        surface.setEGLContextClientVersion(2)
        surface.setEGLConfigChooser(8, 8, 8, 8, 16, 0)
        surface.setRenderer(this)
        surface.renderMode = GLSurfaceView.RENDERMODE_CONTINUOUSLY
        surface.setWillNotDraw(false)
    }

    override fun onSurfaceCreated(gl: GL10?, config: EGLConfig?) = renderer.onSurfaceCreated()

    override fun onSurfaceChanged(gl: GL10?, width: Int, height: Int) = renderer.onSurfaceChanged(width, height)

    override fun onDrawFrame(gl: GL10?) = renderer.onDrawFrame()
}
