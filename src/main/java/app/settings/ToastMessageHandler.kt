/*
 * Shows each message passed in as a short Toast, using the held context.
 */
package app.settings

import android.content.Context
import android.widget.Toast

internal class ToastMessageHandler(
    private val context: Context
) : (String) -> Unit {
    override fun invoke(message: String) {
        val toast = Toast.makeText(context, message, Toast.LENGTH_SHORT)
        toast.show()
    }
}
