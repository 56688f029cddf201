/*
 * Lays out the saved-filters list with action buttons floating over it in one Box. The list and
 * the buttons share the same click and selection callbacks.
 */
package app.ui.filters2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dorvenia.planefinder.ui.filters.screens.FilterActionButtons
import app.filters2.FiltersDataStoreManager

private class FiltersScreenContent3(
    private val items: List<Any>,
    private val onClick: () -> Unit,
    private val onSelect: (Any) -> Unit,
    private val selected: FiltersDataStoreManager,
) : @Composable (PaddingValues) -> Unit {
    @Composable
    override fun invoke(it: PaddingValues) {
        Box(
            modifier = androidx.compose.foundation.layout.g_2.c,
            contentAlignment = z1.d_2.a_2.a,
        ) {
            g0.d_2.a(
                content = remember(onClick, items, selected, onSelect) {
                    // The list content is rebuilt only when one of the four inputs changes.
                    FiltersListItems(items, onClick, onSelect, selected)
                },
            )

            // Drawn after the list so it sits on top; add and save are always shown, padded 16dp
            // on every side.
            FilterActionButtons(
                showAdd = true,
                showSave = true,
                modifier = Modifier.align(z1.d_2.a_2.i)
                    .padding(16.dp),
                navigateToAircraftSearch = onClick,
                onSelect = onSelect,
            )
        }
    }
}
