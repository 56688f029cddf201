/*
 * Declares items.size entries on the scope, passing IndexedItemMapper(0, items) as the key
 * argument and ResultItemContent, which wraps itemContent with the same items, as the content.
 */
package app.ui.filters2

import app.ui2.MetadataSearchResult

class LazyListContent(
    val items: List<MetadataSearchResult>,
    val itemContent: Function2<*, *, *>
) : Function1<g0.g0_2, Unit> {
    override fun invoke(scope: g0.g0_2) {
        val items = this.items
        val size = items.size
        val key = IndexedItemMapper(0, items)
        val content = ResultItemContent(items, itemContent)
        g0.g0_2.g(scope, size, key, t1.f_2(-1856360202, true, content), 4)
    }
}
