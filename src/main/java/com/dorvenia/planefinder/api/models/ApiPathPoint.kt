package com.dorvenia.planefinder.api.models

import com.google.android.gms.maps.model.LatLng

/**
 * One reported position of a past flight. altitude in feet, speed in knots, heading in degrees,
 * timestamp in epoch seconds.
 */
data class ApiPathPoint(
    val coordinate: LatLng,
    val altitude: Long,
    val speed: Long,
    val heading: Long,
    val timestamp: Long,
    val squawk: String?,
)
