package listeners

import android.util.Log
import com.google.android.ump.ConsentInformation
import com.google.android.ump.FormError

/** A failed consent information update is logged; the app goes on without asking. */
class ConsentUpdateFailureListener : ConsentInformation.OnConsentInfoUpdateFailureListener {
    override fun onConsentInfoUpdateFailure(error: FormError) {
        Log.w("Consent", "consent info update failed: ${error.errorCode} ${error.message}")
    }
}
