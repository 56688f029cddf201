package com.dorvenia.planefinder.api.models

import com.google.android.gms.maps.model.LatLng

/**
 * Reads a past flight's path as the API sends it, one row per position:
 * [lat, lon, altitude, speed, heading, timestamp, squawk]. Rows without a position are dropped.
 */
object FlightPathConverter {
    @JvmStatic
    fun convert(rows: List<List<Any?>>): List<ApiPathPoint> = rows.mapNotNull { row ->
        val lat = (row.getOrNull(0) as? Number)?.toDouble() ?: return@mapNotNull null
        val lon = (row.getOrNull(1) as? Number)?.toDouble() ?: return@mapNotNull null
        ApiPathPoint(
            coordinate = LatLng(lat, lon),
            altitude = (row.getOrNull(2) as? Number)?.toLong() ?: 0L,
            speed = (row.getOrNull(3) as? Number)?.toLong() ?: 0L,
            heading = (row.getOrNull(4) as? Number)?.toLong() ?: 0L,
            timestamp = (row.getOrNull(5) as? Number)?.toLong() ?: 0L,
            squawk = row.getOrNull(6)?.toString(),
        )
    }
}
