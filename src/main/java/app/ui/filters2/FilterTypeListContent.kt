/*
 * Draws one labeled checkbox per PositionSource entry inside a horizontally padded column. A row
 * is checked while the shared snapshot list holds its entry, and reading the list makes the column
 * recompose when it changes. Tapping a row hands the list and that entry to ToggleFilterAction.
 */
package app.ui.filters2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui2.LabeledCheckbox
import com.dorvenia.planefinder.data.filters.models.PositionSource

/**
 * Lists every [PositionSource] as a checkable row, checked while it is in [selectedItems].
 */
class FilterTypeListContent(
    private val selectedItems: SnapshotStateList<PositionSource>
) : @Composable (PaddingValues) -> Unit {

    @Composable
    override fun invoke(it: PaddingValues) {
        Column(modifier = Modifier.padding(horizontal = 16.dp)) {
            PositionSource.entries.forEach { entry ->
                val isSelected = selectedItems.contains(entry)
                LabeledCheckbox(
                    label = entry.getDisplayName(),
                    isSelected = isSelected,
                    onToggle = remember(entry.ordinal) { ToggleFilterAction(selectedItems, entry) },
                    modifier = Modifier.fillMaxWidth()
                )
            }
        }
    }
}
