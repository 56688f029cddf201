/*
 * Mode 0 maps every value to true; any other mode casts the value to SortEntry and returns
 * SortKey.isListed(entry.name).
 */
package app.flights

import app.entries.SortEntry
import app.entries.SortKey

class EntryKeySelector(
    private val mode: Int,
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        return when (mode) {
            0 -> true
            else -> {
                val entry = value as SortEntry
                SortKey.isListed(entry.name)
            }
        }
    }
}
