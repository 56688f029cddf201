package com.dorvenia.planefinder.data.aircraft

import no.g0_2
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AircraftManufacturer(
    val name: String,
    val slug: String
) {
    @Transient
    internal var transientData: Any = g0_2.a
}
