/*
 * Holds the aircraft reference data as three string-keyed maps decoded from one JSON object.
 */
package com.dorvenia.planefinder.data.aircraft

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AircraftFamilyPayload(
    val manufacturers: Map<String, AircraftManufacturer>,
    val families: Map<String,AircraftTypeFamily>,
    val types: Map<String,AircraftType>
)
