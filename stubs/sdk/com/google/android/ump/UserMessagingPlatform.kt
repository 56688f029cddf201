// Stand-in for Google's User Messaging Platform (com.google.android.ump:user-messaging-platform, not served by the
// registry): consent information that needs no form (nothing is shown), and a form loader that reports no form.
package com.google.android.ump

import android.app.Activity
import android.content.Context

class FormError(val errorCode: Int, val message: String)

class ConsentRequestParameters private constructor(val debugSettings: ConsentDebugSettings?) {
    class Builder {
        private var debugSettings: ConsentDebugSettings? = null
        fun setConsentDebugSettings(settings: ConsentDebugSettings) = apply { debugSettings = settings }
        fun build() = ConsentRequestParameters(debugSettings)
    }
}

class ConsentDebugSettings private constructor(val geography: Int, val testDeviceIds: List<String>) {
    class Builder(context: Context) {
        private var geography = 0
        private val testDeviceIds = ArrayList<String>()
        fun setDebugGeography(geography: Int) = apply { this.geography = geography }
        fun addTestDeviceHashedId(id: String) = apply { testDeviceIds.add(id) }
        fun build() = ConsentDebugSettings(geography, testDeviceIds.toList())
    }

    companion object {
        const val DEBUG_GEOGRAPHY_EEA = 1
    }
}

object UserMessagingPlatform {
    private object NoConsentNeeded : ConsentInformation {
        override fun canRequestAds() = true

        override fun requestConsentInfoUpdate(
            activity: Activity,
            params: ConsentRequestParameters,
            onSuccess: ConsentInformation.OnConsentInfoUpdateSuccessListener,
            onFailure: ConsentInformation.OnConsentInfoUpdateFailureListener
        ) = onSuccess.onConsentInfoUpdateSuccess()
    }

    fun interface OnConsentFormDismissedListener {
        fun onConsentFormDismissed(error: FormError?)
    }

    @JvmStatic
    fun getConsentInformation(context: Context): ConsentInformation = NoConsentNeeded

    /** No consent form is required here: the listener is told at once, without an error. */
    @JvmStatic
    fun loadAndShowConsentFormIfRequired(activity: Activity, listener: OnConsentFormDismissedListener) =
        listener.onConsentFormDismissed(null)

    /** The privacy options form: none is shown here; the listener is told at once, without an error. */
    @JvmStatic
    fun showPrivacyOptionsForm(activity: Activity, listener: OnConsentFormDismissedListener) =
        listener.onConsentFormDismissed(null)
}
