/*
 * Wraps a SearchResult callback and passes each result straight to it.
 */
package app.search

import app.search2.SearchResult

class ForwardingLambda(
    val delegate: (SearchResult) -> Unit
) : (SearchResult) -> Unit {
    override fun invoke(result: SearchResult) {
        delegate(result)
    }
}
