/*
 * Matches a FilterStringValue only when its value equals the target string exactly, with case
 * counting.
 */
package app.ui.filters2

import com.dorvenia.planefinder.data.filters.models.FilterStringValue

class StringFilterMatcher(
    private val target: String
) : (FilterStringValue) -> Boolean {
    override fun invoke(p1: FilterStringValue): Boolean {
        return p1.value == target
    }
}
