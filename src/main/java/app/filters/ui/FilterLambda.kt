/*
 * Function object whose kind picks the job. Kind 0 prepends a new dirty FilterSquawkRange to a
 * FilterState's squawk ranges and returns Unit. Kind 1 returns a Filter's id, and any other kind
 * returns Unit.
 */
package app.filters.ui

import com.dorvenia.planefinder.data.filters.models.Filter
import com.dorvenia.planefinder.data.filters.models.FilterSquawkRange

class FilterLambda(
    val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            val list = (p1 as FilterState).squawkRanges
            FilterSquawkRange().let { f ->
                f.dirty = true
                list.add(0, f)
            }
        }

        1 -> (p1 as Filter).id
        else -> Unit
    }
}
