/*
 * Shows a two-option picker for the filter behaviour, Hide and Tint, marks the option matching the
 * current state, hands selection to VisibilityModeSelect, and adds HighlightColorSection below
 * only while Tint is active.
 */
package app.ui.filters2

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import account.ItemList
import account.PickerItem
import app.filters.ui.FilterState
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.data.settings.LabelColor
import filter.matcher.FilterBehaviour

class VisibilityModeChips(
    private val viewModel: FilterState,
    private val settings: LabelColor
) {
    @Composable
    operator fun invoke(
        innerPadding: PaddingValues
    ) {
        val behaviour = viewModel.state().behaviour
        val pairs = arrayOf(
            FilterBehaviour.Hide to (stringResource(R.string._default) to false),
            FilterBehaviour.Tint to (stringResource(R.string.highlight) to true)
        )
        // mapOf keeps insertion order, so Hide is index 0 and Tint is index 1 in both the picker
        // list and selectedIndex.
        val map = mapOf(*pairs)
        val list = map.entries.map {
            PickerItem(
                title = it.value.first,
                content = { ItemRowContent(it, settings, viewModel) }
            )
        }
        // Any behaviour other than Hide or Tint yields -1.
        val selectedIndex = map.keys.indexOf(behaviour)
        // remember compares its keys with equals, and the rebuilt map stays structurally equal
        // while the labels are unchanged, so the handler survives recompositions.
        val onSelect = remember(viewModel, map) { VisibilityModeSelect(viewModel, map) }
        ItemList(
            list,
            selectedIndex,
            onSelect,
            Modifier.padding(top = 10.dp, bottom = 20.dp),
            false,
            itemHeight = 80f,
            itemWidth = 130f
        )
        if (behaviour == FilterBehaviour.Tint) {
            HighlightColorSection(viewModel, Modifier)
        }
    }
}
