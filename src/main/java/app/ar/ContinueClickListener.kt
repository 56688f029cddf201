package app.ar

import android.content.DialogInterface

/**
 * Closes the permissions dialog; the AR screen is left without the permissions.
 */
class ContinueClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
