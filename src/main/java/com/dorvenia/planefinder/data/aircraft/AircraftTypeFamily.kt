package com.dorvenia.planefinder.data.aircraft

import com.squareup.moshi.JsonClass

/**
 * Only name, slug and manufacturer take part in equals and copy, and copy resets extra to an empty
 * list.
 */
@JsonClass(generateAdapter = true)
data class AircraftTypeFamily(
    val name: String,
    val slug: String,
    val manufacturer: String?,
) {
    // Runtime-only data, not part of the JSON.
    @Transient var extra: Any? = emptyList<Any>()

    /** The slug of the family's manufacturer. */
    val manufacturerSlug: String? get() = manufacturer

    /** The family's aircraft types, linked by AircraftTypeRegistry after loading. */
    @Suppress("UNCHECKED_CAST")
    var types: List<AircraftType>
        get() = extra as? List<AircraftType> ?: emptyList()
        set(value) {
            extra = value
        }
}
