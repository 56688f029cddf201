// Stand-in for the Adapty paywall SDK's AdaptyError (io.adapty:android-sdk, not served by the registry).
package com.adapty.errors

class AdaptyError(message: String, cause: Throwable? = null) : Exception(message, cause)
