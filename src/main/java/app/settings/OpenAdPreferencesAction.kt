package app.settings

import com.dorvenia.planefinder.ui.MainActivity
import com.google.android.ump.UserMessagingPlatform

/** The ad preferences row's click: opens the consent SDK's privacy options form over the activity. */
class OpenAdPreferencesAction(private val kind: Int, private val activity: MainActivity) : () -> Unit {
    override fun invoke() {
        UserMessagingPlatform.showPrivacyOptionsForm(activity) {}
    }
}
