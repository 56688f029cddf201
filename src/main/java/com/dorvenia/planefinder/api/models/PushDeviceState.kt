/*
 * Device state: appVersion, osVersion and pushToken are required; locale, previousPushToken and
 * purchaseToken are optional.
 */
package com.dorvenia.planefinder.api.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PushDeviceState(
    val appVersion: String,
    val osVersion: String,
    val locale: String?,
    val pushToken: String,
    val previousPushToken: String?,
    val purchaseToken: String?
)
