/*
 * Fixed set of marker tint colours, stored in JSON under their lowercase @Json names by Moshi's
 * built-in enum handling. Each maps to a hex ARGB colour and a lazily built Paint.
 */
package com.dorvenia.planefinder.data.filters.models

import android.graphics.Color
import android.graphics.Paint
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import filter.PaintFactory

@JsonClass(generateAdapter = false)
enum class MarkerTintColor {
    @Json(name = "blue")
    Blue,
    @Json(name = "yellow")
    Yellow,
    @Json(name = "green")
    Green,
    @Json(name = "purple")
    Purple,
    @Json(name = "cyan")
    Cyan,
    @Json(name = "red")
    Red;

    /**
     * Parsed from the hex string on every access; the result is not cached.
     */
    val color: Int
        get() = when (this) {
            Blue -> Color.parseColor("#027AFF")
            Yellow -> Color.parseColor("#FED723")
            Green -> Color.parseColor("#0AFF2F")
            Purple -> Color.parseColor("#D20AFF")
            Cyan -> Color.parseColor("#0ADEFF")
            Red -> Color.parseColor("#FF0A0A")
        }

    /** The colour as an ARGB int, for Compose's Color(Int). */
    fun argb(): Int = color

    /**
     * Built once per constant by PaintFactory on first use and excluded from JSON.
     */
    @Json(ignore = true)
    val paint: Paint by lazy(PaintFactory(this))

    companion object
}
