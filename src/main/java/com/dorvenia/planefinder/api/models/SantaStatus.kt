/*
 * Holds a status record with a required state and location and an optional progress, and can
 * flatten it into a Firebase RemoteMessage.
 */
package com.dorvenia.planefinder.api.models

import android.os.Bundle
import com.google.firebase.messaging.RemoteMessage
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SantaStatus(
    val state: String,
    val progress: Double?,
    val location: SantaLocation
) {
    /**
     * Every value is stored as a string under its JSON name, so progress 0.5 becomes "0.5", and
     * nulls stay null.
     */
    fun toRemoteMessage(): RemoteMessage {
        val bundle = Bundle().apply {
            putString("state", state)
            putString("progress", progress?.toString())
            putString("current", location.current)
            putString("next", location.next)
            putString("when", location.whenTs?.toString())
        }

        return RemoteMessage(bundle)
    }
}
