package com.dorvenia.planefinder.api.models

import com.google.android.gms.maps.model.LatLng

/**
 * One point of a played-back flight's path: where the aircraft was, its altitude (ft), speed (kn)
 * and heading (degrees), the time (epoch seconds) and its squawk.
 */
data class FlightPathPoint(
    val position: LatLng,
    val altitude: Long,
    val speed: Long,
    val heading: Long,
    val timestamp: Long,
    val squawk: Long,
)
