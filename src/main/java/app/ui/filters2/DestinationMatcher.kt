/*
 * Builds a predicate that accepts a destination descriptor when its identifier equals code;
 * because it compares with ==, a null code matches only a null identifier.
 */
package app.ui.filters2

import com.dorvenia.planefinder.data.filters.models.DestinationDescriptor

fun DestinationMatcher(code: String?): (DestinationDescriptor) -> Boolean {

    class DestinationMatcher(private val code: String?) : (DestinationDescriptor) -> Boolean {
        override fun invoke(descriptor: DestinationDescriptor): Boolean = descriptor.identifier == code
    }

    return DestinationMatcher(code)
}
