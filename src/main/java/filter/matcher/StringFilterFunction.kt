/*
 * One function object with two behaviours picked by kind. Kind 0 matches a string field against a
 * FilterStringValue, ignoring case, and returns the Boolean. Any other kind stores the Long input
 * into a LongRef and returns Unit.
 */
package filter.matcher

import com.dorvenia.planefinder.data.filters.models.FilterStringValue
import filter.FilterStringMatchType
import kotlin.jvm.internal.Ref.LongRef

internal class StringFilterFunction(
    private val kind: Int,
    private val target: Any
) : (Any?) -> Any {
    /**
     * The secondary constructor always picks the string-matching kind.
     */
    constructor(value: FilterStringValue) : this(0, value)

    override fun invoke(input: Any?): Any {
        return when (kind) {
            0 -> {
                val value = target as FilterStringValue
                // In this branch the input must be a String, or the cast throws.
                val field = input as String
                val query = value.value
                when (value.matchType) {
                    FilterStringMatchType.Contains -> field.contains(query, ignoreCase = true)
                    FilterStringMatchType.Exact -> field.equals(query, ignoreCase = true)
                    FilterStringMatchType.BeginsWith -> field.startsWith(query, ignoreCase = true)
                }
            }
            else -> {
                val holder = target as LongRef
                holder.element = input as Long
                Unit
            }
        }
    }
}
