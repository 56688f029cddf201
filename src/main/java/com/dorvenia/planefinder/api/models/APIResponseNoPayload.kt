/*
 * Response shape carrying only a success flag and optional reason. Its companion holds a single
 * adapter, built from PlaneFinderApplication.sharedConfig when the companion is first initialized.
 */
package com.dorvenia.planefinder.api.models

import com.squareup.moshi.internal.Util
import com.dorvenia.planefinder.PlaneFinderApplication
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class APIResponseNoPayload (
    val success: Boolean,
    val reason: String?
) {
    companion object {
        @JvmStatic
        val adapter: JsonAdapter<APIResponseNoPayload> =  PlaneFinderApplication.sharedConfig.adapter(APIResponseNoPayload::class.java, Util.NO_ANNOTATIONS)
    }
}
