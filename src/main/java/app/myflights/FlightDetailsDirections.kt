package app.myflights

import android.os.Bundle
import androidx.navigation.NavDirections
import com.dorvenia.planefinder.R

/** From the My Flights list to the detail of the tracked flight [id] (see MyFlightDetailScreenArgs). */
data class FlightDetailsDirections(
    private val id: String,
) : NavDirections {
    override val actionId: Int = R.id.action_myFlightsScreen_to_myFlightDetailScreen

    override val arguments: Bundle
        get() = Bundle().apply {
            putString("id", id)
            putBoolean("viaDeepLink", false)
        }
}
