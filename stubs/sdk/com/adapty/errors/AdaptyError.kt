// Stand-in for the Adapty SDK's error type (com.adapty:android-sdk). Only the members the app reads.
package com.adapty.errors

class AdaptyError(val adaptyErrorCode: Int, override val message: String) : Exception(message) {
    companion object {
        const val NO_PAYWALL = 2004
        const val BILLING_UNAVAILABLE = 1003
    }
}
