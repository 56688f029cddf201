/*
 * Lays out one lazy-list item per mock type, keyed and typed from the same list. It then appends a
 * single footer item after all of them.
 */
package app.search

import composable.ComposableLambda
import lazylist.ListScope

class SelectableListBuilder(val mockTypes: List<*>, val onSelected: Function1<*, *>, val onRemoved: Function1<*, *>) : (Any?) -> Any? {

    override fun invoke(o: Any?): Any? {
        val scope = o as ListScope
        val keySelector = ListKeySelector(0)
        val mockTypes = this.mockTypes
        val size = mockTypes.size
        val key = SelectableItemKey(keySelector, mockTypes)
        val contentType = SelectableItemContentType(mockTypes)
        val content = SelectableItemContent(mockTypes, onSelected, onRemoved)
        scope.items(size, key, contentType, ComposableLambda(2039820996, true, content))
        // Added after items, so the footer always sits below the last mock type and still appears
        // when the list is empty.
        ListScope.item(scope, null, null, SelectableListComposables.footer, 3)
        return Unit
    }
}
