/*
 * Predictive-back callback for the search overlay: it starts disabled, fades the overlay as the
 * gesture progresses, restores full opacity on cancel and collapses the search when back
 * completes.
 */
package app.map2

import androidx.activity.OnBackPressedCallback
import androidx.activity.BackEventCompat

class BackPressHandler(private val owner: MapSearchController) : OnBackPressedCallback(false) {

    override fun handleOnBackPressed() {
        with(owner) {
            viewModel.setExpanded(false)
        }
    }

    override fun handleOnBackProgressed(backEvent: BackEventCompat) {
        owner.composeView?.alpha = 1f - backEvent.progress
    }

    override fun handleOnBackCancelled() {
        owner.composeView?.alpha = 1f
    }

}
