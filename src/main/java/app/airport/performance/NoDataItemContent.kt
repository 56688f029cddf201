/*
 * Fills a lazy list item with the empty-data placeholder row.
 */
package app.airport.performance

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

class NoDataItemContent() {
    @Composable
    fun LazyItemScope.Content() {
        noDataPlaceholder()
    }
}
