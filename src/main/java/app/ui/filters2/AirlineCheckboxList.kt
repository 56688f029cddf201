package app.ui.filters2

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.ui2.MetadataSearchResult

/**
 * Airline search results as rows with a check mark: a row is checked while [checked] holds its
 * code, and tapping it hands the code and the new check state to [onCheckedChanged].
 */
@JvmName("airlineCheckboxList")
@Composable
fun CheckboxList(
    results: List<MetadataSearchResult>,
    checked: (String) -> Boolean,
    onCheckedChanged: (String, Boolean) -> Unit,
    contentPadding: PaddingValues
) {
    val content = remember(results, checked, onCheckedChanged) {
        FilterLazyListBuilder(
            results,
            { code -> code != null && checked(code) },
            { code, isChecked -> if (code != null) onCheckedChanged(code, isChecked as Boolean) },
        )
    }
    LazyColumn(contentPadding = contentPadding, content = content)
}
