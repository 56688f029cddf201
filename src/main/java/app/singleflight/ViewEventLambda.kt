/*
 * Two-argument function with two actions by branch: branch 0 composes PlaybackScreen wired to the
 * fragment's arguments and listeners, and any other branch runs a captured tap handler.
 */
package app.singleflight

import android.view.MotionEvent
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.playback.PlaybackScreen

class ViewEventLambda(
    val branch: Int,
    val captured: Any?,
) : (Any?, Any?) -> Any {
    override fun invoke(p1: Any?, p2: Any?): Any {
        when (branch) {
            0 -> {
                val fragment = (captured as SingleFlightSheetController).fragment
                // The screen gets a null viewModel; playbackId and all three callbacks come from
                // the fragment.
                val content: @Composable () -> Unit = {
                    PlaybackScreen(
                        playbackId = fragment.getArgs().playbackId,
                        viewModel = null,
                        onMapReady = fragment.cameraListener,
                        playbackStatusListener = fragment.playbackStatusListener,
                        onClose = fragment.backPressCallback
                    )
                }
                // Composable content takes the composer and its change flags as its two arguments
                val invokeContent = content as (Composer, Int) -> Unit
                // p1 must be the Composer and p2 an Int, or the casts throw.
                invokeContent(p1 as Composer, p2 as Int)
                return Unit
            }

            else -> {
                val onTap = captured as () -> Unit
                // The view and event are only cast, not used, so a mismatched type throws before
                // onTap runs.
                p1 as View
                p2 as MotionEvent
                onTap()
                return Unit
            }
        }
    }
}
