package app.ui.speedmenu

import com.dorvenia.planefinder.ui.sfp.SingleFlightPlaybackViewModel

internal class SfpComposeLayerContinuation(private val viewModel: SingleFlightPlaybackViewModel) {

    /**
     * Suspends until the view model's intro animation call returns.
     */
    suspend operator fun invoke() {
        viewModel.runIntroAnimation()
    }
}
