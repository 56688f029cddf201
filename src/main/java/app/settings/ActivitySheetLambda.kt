/*
 * Runs one of two actions chosen by selector: 0 shows an activity prompt for the main activity
 * with a callback built with true and default PromptOptions, and any other selector toggles
 * single-flight playback on the view model payload.
 */
package app.settings

import callbacks.ActivityPromptCallback
import com.dorvenia.planefinder.ui.MainActivity
import com.dorvenia.planefinder.ui.sfp.SingleFlightPlaybackViewModel
import options.PromptOptions
import playback.PlaybackRunnable
import prompts.ActivityPrompts

class ActivitySheetLambda(
    private val selector: Int,
    private val payload: Any
) : Function0<Unit> {
    override fun invoke() {
        when (selector) {
            0 -> {
                val mainActivity = payload as MainActivity
                ActivityPrompts.show(mainActivity, ActivityPromptCallback(mainActivity, true), PromptOptions())
            }
            else -> {
                val sfp = payload as SingleFlightPlaybackViewModel
                // Only an exact true counts here; false or null both lead to play().
                val canPlay = sfp.isPlaying.d() == true
                if (!canPlay) {
                    sfp.play()
                } else {
                    sfp.playbackActive.l(false)
                    sfp.pendingUpdate = null
                    // Restart from the beginning once the end has been reached
                    if (sfp.progress >= 1.0) {
                        sfp.seekTo(0.0)
                    }
                    // The runnable is posted to the main handler, after pendingUpdate is cleared
                    // and any seek to zero is done.
                    SingleFlightPlaybackViewModel.mainHandler.post(PlaybackRunnable(sfp))
                }
            }
        }
    }
}
