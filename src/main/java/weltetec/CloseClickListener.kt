package weltetec

import android.view.View

/** Runs [onClose] when the close button is clicked. */
class CloseClickListener(private val onClose: () -> Unit) : View.OnClickListener {
    override fun onClick(v: View?) {
        onClose()
    }
}
