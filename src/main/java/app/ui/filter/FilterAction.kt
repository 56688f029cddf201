/*
 * Dispatches on x. With 0, it treats y as the playback view model and the argument as a Float
 * progress, then resets and seeks. Otherwise it returns a Boolean that compares an Aircraft
 * against a FlightRoute.
 */
package app.ui.filter

import app.aircraft.Aircraft
import com.dorvenia.planefinder.data.filters.models.FlightRoute
import com.dorvenia.planefinder.ui.sfp.SingleFlightPlaybackViewModel

class FilterAction(val x: Int, val y: Any) : (Any) -> Any {
  override fun invoke(value: Any): Any {
    if (x == 0) {
      val vm = y as SingleFlightPlaybackViewModel
      val progress = value as Float
      vm.reset()
      vm.seekTo(progress.toDouble())
      // Returning Unit keeps both branches within the (Any) -> Any signature.
      return Unit
    } else {
      val filter = y as FlightRoute
      val aircraft = value as Aircraft
      return aircraft.originAirport != filter.arrival.resolveCode()
    }
  }
}
