/*
 * Fills the available space with a centered info card for the case with no saved filters. The
 * filters control is overlaid in the bottom-end corner, and the add and select callbacks go
 * straight through to it. Both children share one Box, so the control is drawn above the card.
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
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.ui.filters.screens.FiltersScreen

/**
 * Empty filters content shown when no filters exist.
 * Displays an information card with the filters control aligned at the bottom end.
 */
@Composable
fun EmptyFiltersContent2(
    onAddFilter: () -> Unit,
    onSelectFilter: (String?) -> Unit
) {
    // contentAlignment centers any child without its own alignment, which places the card in the
    // middle.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        // The card receives plain strings that are resolved here from resources.
        InfoCard.drawInfoCard(
            iconRes = R.drawable.ic_filter,
            title = stringResource(R.string.no_saved_filters),
            message = stringResource(R.string.filters_empty_text),
            iconSize = 72
        )
        // Padding is applied after align, so the control keeps 16dp from the bottom and end edges
        // and still overrides the Box's centering.
        FiltersScreen(
            isActive = true,
            showControl = true,
            modifier = Modifier.align(Alignment.BottomEnd).padding(16.dp),
            onAddFilter = onAddFilter,
            onSelectFilter = onSelectFilter
        )
    }
}
