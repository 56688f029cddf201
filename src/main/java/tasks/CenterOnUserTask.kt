package tasks

import android.app.Activity
import android.util.Log
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform

/** Once the consent information is up to date, the consent form is shown if one is required. */
class CenterOnUserTask(private val kind: Int, private val activity: Activity) :
    ConsentInformation.OnConsentInfoUpdateSuccessListener {
    override fun onConsentInfoUpdateSuccess() {
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity) { error ->
            if (error != null) Log.w("Consent", "consent form: ${error.message}")
        }
    }
}
