package com.dorvenia.planefinder.data.aircraft

import kotlin.collections.emptyList
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AircraftManufacturer(
    val name: String,
    val slug: String
) {
    @Transient
    internal var transientData: Any = emptyList<Any>()
}
