package app.airport.board

import android.os.Bundle
import androidx.navigation.NavArgs
import com.dorvenia.planefinder.api.models.AirportPayload
import com.dorvenia.planefinder.data.settings.AirportDirection

/**
 * Navigation arguments of the airport board screen, as the overview and the map put them in the
 * bundle (app.map2.AirportBoardArgs.toBundle): the airport code, the direction and the payload.
 */
class AirportBoardScreenArgs(
    @JvmField val airportCode: String,
    @JvmField val direction: AirportDirection,
    @JvmField val payload: AirportPayload?,
) : NavArgs {
    companion object {
        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle): AirportBoardScreenArgs {
            bundle.classLoader = AirportBoardScreenArgs::class.java.classLoader
            val code = requireNotNull(bundle.getString("code")) { "Required argument \"code\" is missing" }
            val direction = requireNotNull(bundle.get("direction") as AirportDirection?) {
                "Required argument \"direction\" is missing"
            }
            return AirportBoardScreenArgs(code, direction, bundle.get("payload") as AirportPayload?)
        }
    }
}
