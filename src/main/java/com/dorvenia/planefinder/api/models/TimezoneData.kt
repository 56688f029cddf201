/*
 * A nullable timezone offset, name, code and location that Android can parcel and that a generated
 * Moshi adapter reads from JSON.
 */
package com.dorvenia.planefinder.api.models

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class TimezoneData(
        val offset: Double?,
        val name: String?,
        val code: String?,
        val location: Location?
) : Parcelable
