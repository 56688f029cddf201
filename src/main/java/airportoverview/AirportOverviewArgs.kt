package airportoverview

import android.os.Bundle
import androidx.navigation.NavArgs
import airport.ui.code
import com.dorvenia.planefinder.api.models.AirportPayload

/**
 * Navigation arguments of the airport overview: the airport's code ("code"), or the payload the map
 * already holds ("payload"), whose code is used when no code is given.
 */
class AirportOverviewArgs(
    @JvmField val airportCode: String,
    @JvmField val payload: AirportPayload?,
) : NavArgs {
    companion object {
        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle): AirportOverviewArgs {
            bundle.classLoader = AirportOverviewArgs::class.java.classLoader
            val payload = bundle.get("payload") as AirportPayload?
            val code = requireNotNull(bundle.getString("code") ?: payload?.overview?.code) {
                "Required argument \"code\" is missing"
            }
            return AirportOverviewArgs(code, payload)
        }
    }
}
