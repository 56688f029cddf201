/*
 * Holds a single MFFlight, which Moshi serializes under the key flight.
 */
package com.dorvenia.planefinder.api.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MFFlightSyncRequest(val flight: MFFlight)
