/*
 * Predicate that accepts a destination descriptor only when its identifier equals, by ==, the code
 * given at construction.
 */
package app.ui.filters2

import com.dorvenia.planefinder.data.filters.models.DestinationDescriptor

internal class DescriptorCodeMatcher(private val code: String) :
    (DestinationDescriptor) -> Boolean {
    override operator fun invoke(descriptor: DestinationDescriptor): Boolean {
        return descriptor.identifier == code
    }
}
