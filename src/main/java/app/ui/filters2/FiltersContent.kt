/*
 * Lays out the filter list screen as a full-size lazy column of filter rows, with a floating
 * button pinned over it at the bottom-end corner. The top inset pads the whole box, while the
 * bottom inset goes into the list's content padding and into the button's padding. The button
 * learns from a derived state whether the list shows its first item at the top.
 */
package app.ui.filters2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.filters2.FiltersDataStoreManager
import app.ui2.MetadataSearchResult
import com.dorvenia.planefinder.ui.filters.screens.FiltersScreenButton

class FiltersContent(val items: List<MetadataSearchResult>, val scrollState: MutableState<Boolean>, val filterState: FiltersDataStoreManager,
    val onItemClick:  (type: MetadataSearchResult) -> Unit, val onBack: () -> Unit) {
    @Composable
    fun invoke(innerPadding: PaddingValues) {
        Box(modifier =  Modifier.padding(top = innerPadding.calculateTopPadding())) {
            val listState = rememberLazyListState()
            // derivedStateOf makes readers recompose only when the boolean flips, not on every
            // scroll change, and remember keeps one instance across recompositions.
            val atTop = remember { derivedStateOf { listState.firstVisibleItemIndex == 0 } }

            // The extra 88dp of bottom padding lets the last row scroll up past the floating
            // button.
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                state = listState,
                contentPadding = PaddingValues(bottom = innerPadding.calculateBottomPadding() + 88.dp),
            ) {

                items(items) { filter ->
                    FilterRow(filter, filterState, scrollState, onItemClick)
                }
            }

            FiltersScreenButton(
                atTop.value,
                false,
                Modifier.align(Alignment.BottomEnd)
                    .padding(16.dp)
                    .padding(bottom = innerPadding.calculateBottomPadding()),
                onBack,
                onItemClick
            )
        }
    }
}
