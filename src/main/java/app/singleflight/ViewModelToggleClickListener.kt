/*
 * Handles clicks in one of two modes fixed at construction: with boolean true it edits view-model
 * state, otherwise it calls the fragment's map state listener with null.
 */
package app.singleflight

import android.view.View
import com.dorvenia.planefinder.ui.sfp.SingleFlightPlaybackFragment

class ViewModelToggleClickListener(
    val boolean: Boolean,
    val fragment: SingleFlightPlaybackFragment,
) : View.OnClickListener {
    override fun onClick(v: View) {
        if (boolean) {
            val viewModel = fragment.viewModel
            // Clicks change nothing while labels are shown.
            if (viewModel.showLabels.value == true) return

            viewModel.followCamera.value = false
            val showTrail = viewModel.showTrail
            // Flips the current value; stays null while unset
            showTrail.value = showTrail.value?.let { !it }
            return
        }
        fragment.mapStateListener.invoke(null)
    }
}
