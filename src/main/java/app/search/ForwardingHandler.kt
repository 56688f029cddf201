/*
 * Wraps a search-result callback; each call forwards its result to block.
 */
package app.search

import app.search2.SearchResult

internal class ForwardingHandler(
    val block: (SearchResult) -> Unit,
) : (SearchResult) -> Unit {
    override fun invoke(result: SearchResult) {
        block.invoke(result)
    }
}
