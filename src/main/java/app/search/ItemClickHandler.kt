package app.search

import app.search2.SearchResult

/** Kind 0 forwards a clicked search result; any other kind compares an entry with the captured value. */
internal class ItemClickHandler(
    private val kind: Int,
    private val captured: Any?
) : (Any?) -> Any {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any {
        return when (kind) {
            0 -> {
                // These casts are unchecked, so a wrong captured or argument type fails only when
                // invoked.
                val onItemClick = captured as (SearchResult) -> Unit
                val searchResult = arg as SearchResult
                onItemClick(searchResult)
                // Returns Unit to satisfy the non-null Any result.
                Unit
            }
            else -> {
                // This branch yields a Boolean from an equality check.
                val target = captured as l1.s1_2
                (arg as l1.y1_2).a() == target
            }
        }
    }
}
