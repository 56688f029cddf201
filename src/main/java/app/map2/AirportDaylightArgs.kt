/*
 * Packs the single required airport payload for the daylight-screen action into a Bundle under
 * "payload", choosing putParcelable or putSerializable by which interface the payload class
 * implements.
 */
package app.map2

import android.os.Bundle
import android.os.Parcelable
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.api.models.AirportPayload
import java.io.Serializable

public data class AirportDaylightArgs(
  public val payload: AirportPayload,
) {
  public val actionId: Int = R.id.action_mapFragment_to_airportDaylightScreen

  public fun toBundle(): Bundle {
    val result = Bundle()
    if (Parcelable::class.java.isAssignableFrom(AirportPayload::class.java)) {
      // The cast targets a non-null type here because the payload property cannot be null.
      result.putParcelable("payload", this.payload as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(AirportPayload::class.java)) {
      result.putSerializable("payload", this.payload as Serializable)
    } else {
      throw UnsupportedOperationException("${AirportPayload::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  override fun toString(): String =
    "ActionMapFragmentToAirportDaylightScreen(payload=$payload)"
}
