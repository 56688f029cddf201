/*
 * Holds a manufacturer's name and slug as decoded from JSON, plus a slot outside serialisation for
 * its type families.
 */
package com.dorvenia.planefinder.data.aircraft

import kotlin.collections.emptyList
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AircraftManufacturer(
    val name: String,
    val slug: String
) {
    /**
     * Typed Any and defaulting to an empty list, and the families getter casts it back to a list.
     */
    @Transient
    internal var transientData: Any = emptyList<Any>()

    /** The manufacturer's type families, linked by AircraftTypeRegistry after loading. */
    @Suppress("UNCHECKED_CAST")
    var families: List<AircraftTypeFamily>
        get() = transientData as List<AircraftTypeFamily>
        set(value) {
            transientData = value
        }
}
