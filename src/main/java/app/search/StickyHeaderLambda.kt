/*
 * Builds a lazy-item composable that ignores its Int argument and shows SearchSectionHeader for
 * value.
 */
package app.search

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.search.DateTimeLabel as SearchSectionHeader

internal fun stickyHeaderContent(value: Long): @Composable LazyItemScope.(Int) -> Unit = {
    SearchSectionHeader(value)
}
