// Stand-in for Google's User Messaging Platform consent state (com.google.android.ump:user-messaging-platform, not
// served by the registry). Only the type MainActivity keeps and the members the map's launch checks call.
package com.google.android.ump

import android.app.Activity

interface ConsentInformation {
    /** Whether consent allows ads to be requested. */
    fun canRequestAds(): Boolean

    /** Asks whether consent is needed; the stand-in has no consent server and always succeeds. */
    fun requestConsentInfoUpdate(
        activity: Activity,
        params: ConsentRequestParameters,
        onSuccess: OnConsentInfoUpdateSuccessListener,
        onFailure: OnConsentInfoUpdateFailureListener
    )

    fun interface OnConsentInfoUpdateSuccessListener {
        fun onConsentInfoUpdateSuccess()
    }

    fun interface OnConsentInfoUpdateFailureListener {
        fun onConsentInfoUpdateFailure(error: FormError)
    }
}
