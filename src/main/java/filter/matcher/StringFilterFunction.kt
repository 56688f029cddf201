package filter.matcher

import com.dorvenia.planefinder.data.filters.models.FilterStringValue
import filter.FilterStringMatchType as TileListener
import kotlin.jvm.internal.Ref.LongRef as n1_2

internal class StringFilterFunction(
    private val kind: Int,
    private val target: Any
) : (Any?) -> Any {
    constructor(value: FilterStringValue) : this(0, value)

    override fun invoke(input: Any?): Any {
        // Kind 0 matches a string field against a FilterStringValue, ignoring case. Any other kind
        // stores the Long input in the holder and returns Unit.
        return when (kind) {
            0 -> {
                val value = target as FilterStringValue
                val field = input as String
                val query = value.value
                // This when has no else branch, so every match type must be listed.
                when (value.matchType) {
                    TileListener.Contains -> field.contains(query, ignoreCase = true)
                    TileListener.Exact -> field.equals(query, ignoreCase = true)
                    TileListener.BeginsWith -> field.startsWith(query, ignoreCase = true)
                }
            }
            else -> {
                val holder = target as n1_2
                holder.element = input as Long
                Unit
            }
        }
    }
}
