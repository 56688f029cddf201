package app.airport.board

import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.ui.ar.ARFragment

/** The AR screen's session error (kind 1): tells the user the AR session could not be started. */
class ArFragmentCallback(private val kind: Int, private val fragment: ARFragment) : (Exception) -> Unit {
    override fun invoke(e: Exception) {
        fragment.mainViewModel.showMessage(fragment.getString(R.string.ar_session_failed, e.javaClass.simpleName))
    }
}
