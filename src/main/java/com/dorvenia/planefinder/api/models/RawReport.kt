/*
 * Pairs a timestamp with a data string; Moshi parses it and Android parcels it.
 */
package com.dorvenia.planefinder.api.models

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class RawReport(
    val ts: Long,
    val data: String
) : Parcelable
