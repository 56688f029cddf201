/*
 * Packs the code and optional payload for the performance-screen action into a Bundle, choosing
 * the Bundle method by the payload class's interface. It always adds a null "direction" entry too,
 * and toString lists that fixed null beside the two properties.
 */
package app.map2

import android.os.Bundle
import android.os.Parcelable
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.api.models.AirportPayload
import java.io.Serializable

public data class AirportPerformanceArgs(
  public val code: String,
  public val payload: AirportPayload?,
) {
  public val actionId: Int = R.id.action_mapFragment_to_airportPerformanceScreen

  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("code", this.code)
    if (Parcelable::class.java.isAssignableFrom(AirportPayload::class.java)) {
      result.putParcelable("payload", this.payload as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(AirportPayload::class.java)) {
      result.putSerializable("payload", this.payload as Serializable?)
    } else {
      throw UnsupportedOperationException("${AirportPayload::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
    }
    // The key is written though no direction is carried, so a reader looking up "direction" finds
    // it present with a null value.
    result.putString("direction", null)
    return result
  }

  // The trailing factor accounts for the always-null direction argument
  override fun hashCode(): Int = (code.hashCode() * 31 + (payload?.hashCode() ?: 0)) * 31

  override fun toString(): String =
    "ActionMapFragmentToAirportPerformanceScreen(code=$code, payload=$payload, direction=null)"
}
