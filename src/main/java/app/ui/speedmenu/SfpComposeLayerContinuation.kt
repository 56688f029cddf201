/*
 * Adapts the view model's runIntroAnimation to a suspend function of CoroutineScope; the scope is
 * ignored.
 */
package app.ui.speedmenu

import com.dorvenia.planefinder.ui.sfp.SingleFlightPlaybackViewModel
import kotlinx.coroutines.CoroutineScope

internal class SfpComposeLayerContinuation(private val viewModel: SingleFlightPlaybackViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.runIntroAnimation()
    }
}
