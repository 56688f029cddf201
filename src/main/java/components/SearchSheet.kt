package components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * A page of search results under a top bar titled [searchHint] whose back arrow calls
 * [onFilterChange]; [extrasStart] (an apply bar) sits below the [resultsList].
 */
@Composable
fun SearchSheet(
    searchHint: String,
    onFilterChange: () -> Unit,
    extrasStart: @Composable ColumnScope.() -> Unit,
    resultsList: @Composable () -> Unit,
) {
    ScreenScaffold(title = searchHint, onNavigationClick = onFilterChange) { padding ->
        Column(Modifier.fillMaxSize().padding(padding)) {
            Box(Modifier.fillMaxWidth().weight(1f)) { resultsList() }
            extrasStart()
        }
    }
}
