/*
 * Handles a destination pick by building a descriptor from the type, this handler's direction and
 * the code. It stores the descriptor in the outbound slot for Outbound and in the inbound slot for
 * any other direction, then pops back to the route search.
 */
package app.ui.filters2

import androidx.navigation.NavHostController
import app.filters.ui.FilterState
import com.dorvenia.planefinder.data.filters.models.DestinationDescriptor
import filter.matcher.DestinationType
import filter.matcher.Direction

class DestinationSelectHandler(
    val state: FilterState,
    val navController: NavHostController,
    val direction: Direction
) : Function2<DestinationType, String, Unit> {

    override fun invoke(type: DestinationType, code: String) {
        val destinationDescriptor = DestinationDescriptor(type, direction, code)
        if (direction == Direction.Outbound) {
            state.outboundDestination.value = destinationDescriptor
        } else {
            state.inboundDestination.value = destinationDescriptor
        }
        navController.popBackStack("search/Route", false)
    }
}
