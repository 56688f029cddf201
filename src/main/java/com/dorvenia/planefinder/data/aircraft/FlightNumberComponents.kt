package com.dorvenia.planefinder.data.aircraft

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FlightNumberComponents(
    val carrier: String,
    val number: Int,
) {
    /**
     * The number is printed without zero padding, so carrier BA with number 12 gives BA12.
     */
    override fun toString() = "$carrier$number"

    companion object {
        // Carrier code (three letters, or two letters/digits) followed by up to four digits, leading zeros skipped
        val flightNumberRegex = Regex("([A-Z]{3}|[A-Z\\d]{2})0*?(\\d{1,4})")
    }
}
