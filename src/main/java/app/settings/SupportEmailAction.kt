package app.settings

import android.content.Context
import com.dorvenia.planefinder.data.auth.AuthState
import com.dorvenia.planefinder.utils.sendSupportEmail

/** Opens an e-mail to support with subject as the topic, the diagnostics attached. */
class SupportEmailAction(
    private val context: Context,
    private val authState: AuthState,
    private val subject: String,
) : () -> Unit {
    override fun invoke() {
        sendSupportEmail(context, authState, subject)
    }
}
