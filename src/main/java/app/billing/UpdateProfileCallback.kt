package app.billing

import android.util.Log
import com.adapty.errors.AdaptyError
import com.adapty.utils.ErrorCallback

/** Logs a failed profile update or identify call of the paywall SDK; nothing else depends on it. */
class UpdateProfileCallback : ErrorCallback {
    override fun onResult(error: AdaptyError?) {
        if (error != null) Log.w("Adapty", "profile update failed: ${error.message}")
    }
}

typealias AdaptyIdentifyCallback = UpdateProfileCallback
