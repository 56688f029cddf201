package app.notifications

import com.dorvenia.planefinder.api.models.MFFlight
import com.squareup.moshi.JsonAdapter

/** The My Flights notification previews' JSON adapter, turning a sample flight into the push payload (null: none, the payload is left out). */
typealias NotificationHelper = JsonAdapter<MFFlight>?
