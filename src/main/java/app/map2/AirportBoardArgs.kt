/*
 * Holds the arguments for one navigation action and packs them into a Bundle under the keys
 * "code", "direction" and "payload". toBundle checks at run time which interface each object
 * argument's declared class implements and picks the matching Bundle method, so it keeps working
 * if those classes switch between Parcelable and Serializable. actionId pairs the arguments with
 * their action.
 */
package app.map2

import android.os.Bundle
import android.os.Parcelable
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.api.models.AirportPayload
import com.dorvenia.planefinder.data.settings.AirportDirection
import java.io.Serializable

public data class AirportBoardArgs(
  public val code: String,
  public val direction: AirportDirection,
  public val payload: AirportPayload?,
) {
  public val actionId: Int = R.id.action_mapFragment_to_airportBoardScreen

  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("code", this.code)
    // Parcelable is tested first, so a class implementing both interfaces is stored as a
    // Parcelable; an enum falls through to the Serializable branch.
    if (Parcelable::class.java.isAssignableFrom(AirportDirection::class.java)) {
      result.putParcelable("direction", this.direction as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(AirportDirection::class.java)) {
      result.putSerializable("direction", this.direction as Serializable)
    } else {
      throw UnsupportedOperationException("${AirportDirection::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
    }
    if (Parcelable::class.java.isAssignableFrom(AirportPayload::class.java)) {
      // A null payload is still written under its key, so "payload" is present in the bundle
      // either way.
      result.putParcelable("payload", this.payload as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(AirportPayload::class.java)) {
      result.putSerializable("payload", this.payload as Serializable?)
    } else {
      throw UnsupportedOperationException("${AirportPayload::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  override fun toString(): String =
    "ActionMapFragmentToAirportBoardScreen(code=$code, direction=$direction, payload=$payload)"
}
