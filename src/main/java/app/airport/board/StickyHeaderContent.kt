/*
 * Renders a lazy-list item as a DateHeader for the given date string.
 */
package app.airport.board

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

@Composable
fun LazyItemScope.StickyHeaderContent(date: String) {
    DateHeader(date)
}
