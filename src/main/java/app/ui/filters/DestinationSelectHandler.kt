/*
 * Turns a selected identifier string into a DestinationDescriptor and hands it to callback.
 */
package app.ui.filters

import com.dorvenia.planefinder.data.filters.models.DestinationDescriptor
import filter.matcher.Direction
import kotlin.Unit

class DestinationSelectHandler(
    private val callback: (DestinationDescriptor) -> Unit,
    private val template: DestinationDescriptor,
    private val directions: List<Direction>,
    private val identifiers: List<String>
) : (String) -> Unit {
    override fun invoke(it: String) {
        // identifiers and directions are parallel lists, so the position of the string picks its
        // direction; a string not in identifiers gives -1 and the lookup throws.
        val index = identifiers.indexOf(it)
        val direction = directions[index]

        val destination = DestinationDescriptor(
            type = template.type,
            identifier = template.identifier,
            direction = direction
        )

        callback(destination)
    }
}
