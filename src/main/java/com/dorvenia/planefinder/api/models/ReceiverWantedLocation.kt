/*
 * Carries an id, a latitude, a longitude and a reason string, all required when parsed.
 */
package com.dorvenia.planefinder.api.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReceiverWantedLocation(
    val id: String,
    val lat: Double,
    val lon: Double,
    val reason: String
)
