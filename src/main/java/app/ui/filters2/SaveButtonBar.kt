/*
 * Lays out a save bar from top to bottom: the primary button, an editor for the filter's name, and
 * a start-aligned divider. The button reads Save when editing an existing filter and Create
 * otherwise, and a click calls onSave.
 */
package app.ui.filters2

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dorvenia.planefinder.R
import app.filters.ui.FilterState
import com.dorvenia.planefinder.ui.filters.screens.FilterDetailContent
import androidx.compose.material3.Divider
import androidx.compose.ui.Alignment
import app.theme.AppTheme
import app.ui2.PrimaryButton

@Composable
fun ColumnScope.SaveButtonBar(
    editingExisting: Boolean,
    isFilterStateValid: Boolean,
    showSaveButton: Boolean,
    onSave: () -> Unit,
    filterState: FilterState
) {
    val buttonText =
        if (editingExisting) stringResource(R.string.save) else stringResource(R.string.create)
    // Enabled only when the filter state is valid and showSaveButton is false.
    PrimaryButton(
        text = buttonText,
        enabled = isFilterStateValid && !showSaveButton,
        onClick = onSave,
        modifier = Modifier.padding(top = 8.dp),
        contentAlignment = Alignment.CenterHorizontally
    )
    // The shown name comes from filterState.filter.name, while edits write to
    // filterState.filterName.
    FilterDetailContent(
        filterName = filterState.filter.name,
        onNameChange = { filterState.filterName = it },
        null,
        null
    )
    Divider(
        modifier = Modifier.align(Alignment.Start),
        color = AppTheme.colors.divider
    )

}
