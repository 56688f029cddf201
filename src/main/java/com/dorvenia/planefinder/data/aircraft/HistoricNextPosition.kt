/*
 * A latitude, longitude and heading, with a Maps LatLng built once when the object is constructed.
 */
package com.dorvenia.planefinder.data.aircraft

import com.google.android.gms.maps.model.LatLng
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HistoricNextPosition(
    val lat: Double,
    val lon: Double,
    val heading: Long
) {
    val latLng = LatLng(lat, lon)
}
