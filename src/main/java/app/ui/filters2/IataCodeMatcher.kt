/*
 * A predicate that is true only for IATA-type descriptors whose resolved code equals the given
 * code exactly.
 */
package app.ui.filters2

import com.dorvenia.planefinder.data.filters.models.DestinationDescriptor
import filter.matcher.DestinationType

internal class IataCodeMatcher(private val code: String) : Function1<DestinationDescriptor, Boolean> {
    override fun invoke(it: DestinationDescriptor): Boolean {
        return it.type == DestinationType.IATA && it.resolveCode() == code
    }
}
