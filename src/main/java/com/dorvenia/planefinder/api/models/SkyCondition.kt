package com.dorvenia.planefinder.api.models

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * One cloud layer of a weather report: its cover (e.g. "FEW", "BKN", "OVC") and its base in feet
 * above the ground.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class SkyCondition(
    @Json(name = "sky_cover") val skyCover: String,
    @Json(name = "cloud_base_ft_agl") val cloudBaseFtAgl: Long,
) : Parcelable
