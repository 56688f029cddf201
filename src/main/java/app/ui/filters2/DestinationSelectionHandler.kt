/*
 * Adds or removes a destination in the FilterState list when a row is toggled; every added entry
 * uses Direction.Both.
 */
package app.ui.filters2

import app.filters.ui.FilterState
import com.dorvenia.planefinder.data.filters.models.DestinationDescriptor
import filter.matcher.DestinationType
import filter.matcher.Direction

private class DestinationSelectionHandler(private val state: FilterState) : (DestinationType, String, Boolean) -> Unit {
    override fun invoke(
        type: DestinationType,
        code: String,
        selected: Boolean,
    ) {
        if (selected) {
            state.destinations.add(
                DestinationDescriptor(
                    type = type,
                    direction = Direction.Both,
                    identifier = code,
                ),
            )

            // Only a country pick triggers a second pass, run after the add, that removes whatever
            // the matcher built from the code and 1 accepts.
            if (type == DestinationType.Country) {
                val matcher = h1.r3_2(code, 1)
                state.destinations.removeIf { matcher.invoke(it) as Boolean }
            }
        } else {
            // Only the code reaches the matcher, so the type plays no part in deselection.
            state.destinations.removeIf(DescriptorCodeMatcher(code)::invoke)
        }
    }
}
