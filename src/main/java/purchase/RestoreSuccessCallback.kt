/*
 * Success callback for a restore: it shows the restore-success string as a message on the host,
 * then runs onSuccess.
 */
package purchase

import android.content.Context
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.ui.MainActivityViewModel

class RestoreSuccessCallback(
    private val host: MainActivityViewModel,
    private val context: Context,
    private val onSuccess: () -> Unit
) : () -> Unit {
    override fun invoke() {
        // The message is posted before onSuccess runs.
        this.host.showMessage(this.context.getString(R.string.restore_purchases_success))
        this.onSuccess.invoke()
    }
}
