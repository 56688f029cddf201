/*
 * Models one custom alert for Moshi: only type is required, the other fields have defaults, and
 * the alert's area is held twice, once as snake_case and once as camelCase optional bounds.
 */
package com.dorvenia.planefinder.api.models

import java.util.UUID
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CustomAlert(
    val id: Long? = null,
    val uuid: String = UUID.randomUUID().toString(),
    val enabled: Boolean = true,
    val deleted: Boolean = false,
    val type: CustomAlertType,
    val value: String = "",
    val name: String? = null,
    val max_lat: Double? = null,
    val min_lat: Double? = null,
    val max_lon: Double? = null,
    val min_lon: Double? = null,
    val maxLat: Double? = null,
    val minLat: Double? = null,
    val maxLon: Double? = null,
    val minLon: Double? = null
) {
    // True when none of the snake_case bounds holds a real value (each is 0.0 or null)
    val isBoundsUnset get() = arrayOf(0.0, null).run {
        // Only the snake_case bounds are checked here, so the camelCase bounds never change this
        // result.
        max_lat in this && min_lat in this && max_lon in this && min_lon in this
    }
}
