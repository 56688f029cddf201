/*
 * Writes a picked destination into the shared filter state and then leaves the picker. Each call
 * wraps the given type and code with the handler's fixed direction before storing the result.
 */
package app.ui.filters2

import androidx.navigation.NavHostController
import app.filters.ui.FilterState
import com.dorvenia.planefinder.data.filters.models.DestinationDescriptor
import filter.matcher.DestinationType
import filter.matcher.Direction

/**
 * Stores the chosen destination as the origin or the destination of [state], depending on [direction].
 */
class DestinationChangeHandler(
    private val state: FilterState,
    private val navController: NavHostController,
    private val direction: Direction
) : Function2<DestinationType, String, Unit> {

    override fun invoke(type: DestinationType, code: String) {
        val descriptor = DestinationDescriptor(type, direction, code)
        // Outbound fills the origin, and every other direction fills the destination, so both
        // slots are never written by one call.
        if (direction == Direction.Outbound) {
            state.origin.value = descriptor
        } else {
            state.destination.value = descriptor
        }
        // The back stack is popped only after the state is written, so the previous screen sees
        // the new value.
        navController.popBackStack()
    }
}
