package com.dorvenia.planefinder.utils

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends the app's user agent with every request of the clients it is added to.
 */
class ControlsManager(private val userAgent: String) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(chain.request().newBuilder().header("User-Agent", userAgent).build())
}
