/*
 * Holds a required list of CustomAlert values, with a Moshi adapter generated for it.
 */
package com.dorvenia.planefinder.api.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AlertsSyncPayload(val alerts: List<CustomAlert>)
