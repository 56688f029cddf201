// Stand-in for the Adapty paywall SDK's ErrorResultCallback (io.adapty:android-sdk, not served by the registry).
package com.adapty.utils

import com.adapty.errors.AdaptyError

fun interface ErrorResultCallback {
    fun onResult(error: AdaptyError?)
}
