/*
 * Handles two navigation callbacks, chosen by kind. Kind 0 takes a FlightStatus and, through the
 * captured NavController, opens the timeline action in flight-number mode with the flight number
 * as both identifier and title. Every other kind takes a String from an ARFragment, stores it as a
 * navigation result under marker_selection_key and navigates up.
 */
package app.airport.board

import android.os.Bundle
import android.os.Parcelable
import com.dorvenia.planefinder.api.models.FlightStatus
import com.dorvenia.planefinder.ui.ar.ARFragment
import com.dorvenia.planefinder.ui.timeline.TimelineMode
import com.dorvenia.planefinder.utils.NavResultHelper
import java.io.Serializable

class NavigationLambda(
    val kind: Int,
    val target: Any?,
) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                val navController = target as androidx.navigation.NavController
                val status = value as FlightStatus
                // Identifier and title share this string, so a flightNumber whose toString() is
                // "123" gives "123" for both.
                val s = status.flightNumber.toString()
                val mode = TimelineMode.FLIGHT_NUMBER
                val directions = TimelineAction(mode, s, s)
                val impl = navController
                val actionId = directions.actionId
                // Navigate only when the action exists and does not lead to the current destination
                val action = impl.currentDestination?.getAction(actionId) ?: impl.graph.getAction(actionId)
                if (action != null) {
                    val current = impl.currentDestination
                    if (current == null || current.id != action.destinationId) {
                        val bundle = Bundle()
                        // Parcelable is checked before Serializable. Kotlin enums are
                        // Serializable, so an enum TimelineMode lands in the putSerializable
                        // branch.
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
                        // The bundle carries mode, identifier and title, and navigation uses the
                        // action id directly rather than the directions object.
                        navController.navigate(actionId, bundle)
                    }
                }
                // Unit is returned whether or not navigation happened.
                return Unit
            }
            else -> {
                val fragment = target as ARFragment
                val identifier = value as String
                val navController = androidx.navigation.fragment.NavHostFragment.findNavController(fragment)
                // The value is the identifier plus "~~10", so "abc" becomes "abc~~10", set before
                // navigateUp() runs.
                with(NavResultHelper) { navController.setResult("marker_selection_key", "$identifier~~10") }
                navController.navigateUp()
                return Unit
            }
        }
    }
}
