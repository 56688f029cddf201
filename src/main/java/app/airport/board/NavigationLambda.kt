package app.airport.board

import android.os.Bundle
import android.os.Parcelable
import com.dorvenia.planefinder.api.models.FlightStatus
import com.dorvenia.planefinder.ui.ar.ARFragment
import com.dorvenia.planefinder.ui.timeline.TimelineMode
import com.dorvenia.planefinder.utils.NavigationUtils
import java.io.Serializable

class NavigationLambda(
    val kind: Int,
    val target: Any?,
) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                val navController = target as androidx.navigation.d_2
                val status = value as FlightStatus
                // The flight number string serves as both identifier and title, so a number
                // printing "X100" gives "X100" for both.
                val s = status.flightNumber().toString()
                val mode = TimelineMode.FLIGHT_NUMBER
                val directions = TimelineDirections(mode, s, s)
                val impl = navController.b
                val actionId = directions.actionId
                // Navigate only when the action exists and does not lead to the current destination
                val action = impl.h()?.p(actionId) ?: impl.i().p(actionId)
                if (action != null) {
                    val current = impl.h()
                    if (current == null || current.b.e != action.a) {
                        val bundle = Bundle()
                        // Parcelable is checked first, then Serializable; if neither applies, it
                        // throws UnsupportedOperationException and never navigates.
                        if (Parcelable::class.java.isAssignableFrom(TimelineMode::class.java)) {
                            bundle.putParcelable("mode", mode as Parcelable)
                        } else {
                            if (!Serializable::class.java.isAssignableFrom(TimelineMode::class.java)) {
                                throw UnsupportedOperationException(
                                    TimelineMode::class.java.name +
                                        " must implement Parcelable or Serializable or must be an Enum.",
                                )
                            }
                            bundle.putSerializable("mode", mode)
                        }
                        bundle.putString("identifier", s)
                        bundle.putString("title", s)
                        navController.b(actionId, bundle)
                    }
                }
                return Unit
            }
            else -> {
                // Any other kind expects an ARFragment target and a String identifier.
                val fragment = target as ARFragment
                val identifier = value as String
                val navController = j9.b_2.a(fragment)
                // The value is the identifier plus "~~10", so "abc" becomes "abc~~10", set before
                // e() runs.
                NavigationUtils.setResult(navController, "marker_selection_key", "$identifier~~10")
                navController.e()
                return Unit
            }
        }
    }
}
