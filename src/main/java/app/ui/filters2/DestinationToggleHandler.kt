/*
 * Toggles a destination in the FilterState list. Selecting appends a Both-direction descriptor,
 * and deselecting removes the entries that DestinationMatcher accepts for the code.
 */
package app.ui.filters2

import app.filters.ui.FilterState
import com.dorvenia.planefinder.data.filters.models.DestinationDescriptor
import filter.matcher.DestinationType
import filter.matcher.Direction

internal class DestinationToggleHandler(private val state: FilterState) : (DestinationType, String, Boolean) -> Unit {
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

            // Adding a country drops IATA entries with the same code
            if (type == DestinationType.Country) {
                // Runs after the add; the new entry has type Country, not IATA, so IataCodeMatcher
                // leaves it in place.
                state.destinations.removeIf(IataCodeMatcher(code)::invoke)
            }
        } else {
            state.destinations.removeIf(DestinationMatcher(code)::invoke)
        }
    }
}
