/*
 * Fills a lazy list with search results: an optional sticky header stamped with headerTimestamp,
 * then one item per entry in results. Keys, content types and item content are all built over the
 * same results list. Every callback and slot lambda is handed to SearchResultItem unchanged.
 */
package app.search

import com.dorvenia.planefinder.data.settings.AirportCodeType
import composable.ComposableLambda
import functions.TriFunction
import lazylist.ListScope

class LazyListBuilder(
    val showHeader: Boolean,
    val results: List<*>,
    val headerTimestamp: Long,
    val onItemClick: Function1<*, *>,
    val onDismiss: Function0<*>,
    val rowContent: TriFunction,
    val actionButtonContent: TriFunction,
    val leadingSlotContent: Function2<*, *, *>,
    val airportCodeType: AirportCodeType,
    val onResultAction: Function1<*, *>
) : (Any?) -> Any? {

    override fun invoke(o: Any?): Any? {
        val scope = o as ListScope
        val showHeader = this.showHeader
        // The header is added before the items so it comes first in the list; without showHeader
        // the list starts with the first result.
        if (showHeader) {
            val header = StickyHeaderLambda(headerTimestamp)
            ListScope.stickyHeader(scope, null, ComposableLambda(-689333097, true, header), 3)
        }
        val results = this.results
        val size = results.size
        val key = SearchResultKey(results)
        val contentType = SearchResultContentType(results)
        val item = SearchResultItem(results, showHeader, onItemClick, onDismiss, rowContent, actionButtonContent, leadingSlotContent, airportCodeType, onResultAction)
        // The item count comes from results.size, so an empty list adds no items and leaves only
        // the header, if one was requested.
        scope.items(size, key, contentType, ComposableLambda(1908053493, true, item))
        return Unit
    }
}
