/*
 * Carries a timestamp with its sunrise and sunset values, read by Moshi and passable between
 * components as a Parcelable.
 */
package com.dorvenia.planefinder.api.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Parcelize
data class DaylightTime(
    val ts: Long,
    val sunrise: Long,
    val sunset: Long
) : Parcelable
