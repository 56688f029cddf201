/*
 * Fills the screen with a centred empty-state message and icon for when no filters are saved. A
 * FiltersScreen sits over it in the bottom-end corner, wired to the clear-all and filter-change
 * callbacks given to the constructor.
 */
package app.ui.filters2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.components.EmptyStateInfo
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.ui.filters.screens.FiltersScreen

private class EmptyFiltersContent(
    private val onClearAll: () -> Unit,
    private val onFilterChange: (RepeatedAircraftFilters?) -> Unit,
) {
    @Composable
    fun Content() {
        // Both children share this Box: the centre alignment places EmptyStateInfo, while
        // FiltersScreen's own align modifier moves it to the bottom-end corner with 16dp padding.
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center,
        ) {
            EmptyStateInfo(
                icon = R.drawable.ic_filter,
                title = stringResource(R.string.no_saved_filters),
                text = stringResource(R.string.filters_empty_text),
                iconSize = 72,
            )
            // The clear-all callback becomes onClick and the filter callback becomes onChange,
            // with the screen always enabled and no back control.
            FiltersScreen(
                enabled = true,
                showBack = false,
                modifier = Modifier.align(Alignment.BottomEnd).padding(16.dp),
                onClick = onClearAll,
                onChange = onFilterChange,
            )
        }
    }
}
