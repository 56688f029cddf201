/*
 * Hosts Compose content in the fragment's compose layer, disposed when the view tree's lifecycle
 * is destroyed, and passes resume and pause on to the GL surface, recording an "AR" screen view on
 * each resume.
 */
package app.ar

import android.opengl.GLSurfaceView
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.dorvenia.planefinder.ui.ar.ARFragment
import com.dorvenia.planefinder.utils.ScreenViewTracker
import androidx.compose.ui.platform.ViewCompositionStrategy

class ARLifecycleObserver(val fragment: ARFragment) : DefaultLifecycleObserver {
    val pauseSnapshot: ImageView = fragment.binding.pauseSnapshot
    val statusText: TextView = fragment.binding.statusText
    val surface: GLSurfaceView = fragment.binding.surface

    init {
        val composeLayer = fragment.binding.composeLayer
        composeLayer.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )
        composeLayer.setContent(
            { ARComposeContent(this@ARLifecycleObserver) }
        )


    }

    override fun onResume(owner: LifecycleOwner) {
        // GLSurfaceView needs these paired calls to start and stop its rendering thread.
        surface.onResume()

        ScreenViewTracker.trackScreen("AR")

    }

    override fun onPause(owner: LifecycleOwner) {
        surface.onPause()

    }
}
