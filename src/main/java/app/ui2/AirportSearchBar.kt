/*
 * The bar keeps no state of its own: the caller owns the query, and every edit, including a clear,
 * comes back through onQueryChange, so the field shows only what the caller passes back in.
 */
package app.ui2

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import app.theme.currentExtendedColorScheme
import com.dorvenia.planefinder.R

/**
 * A one-line search field: [placeholder] while empty, a spinner at the end while [isLoading], otherwise a clear
 * button once something is typed (it empties the query). The keyboard's search key reports the query to [onSearch].
 */
@Composable
fun AirportSearchBar(
    query: String,
    onQueryChange: (String) -> Unit,
    onSearch: (String) -> Unit,
    isLoading: Boolean,
    placeholder: String,
    modifier: Modifier = Modifier,
) {
    // Padding comes after fillMaxWidth, so the field spans the width less 16dp on each side.
    TextField(
        value = query,
        onValueChange = onQueryChange,
        modifier = modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
        singleLine = true,
        placeholder = { Text(placeholder, color = currentExtendedColorScheme().secondaryText) },
        leadingIcon = { Icon(Icons.Filled.Search, contentDescription = null) },
        trailingIcon = {
            when {
                // The spinner wins over the clear button: while loading, a typed query cannot be
                // cleared from here. When the app is not loading and the query is empty, neither
                // branch runs and the trailing slot stays empty.
                isLoading -> CircularProgressIndicator(modifier = Modifier.size(20.dp), strokeWidth = 2.dp)
                // Clearing goes through onQueryChange(""), not onSearch, so no search is reported.
                query.isNotEmpty() -> IconButton(onClick = { onQueryChange("") }) {
                    // Only this icon is labelled for screen readers.
                    Icon(Icons.Filled.Clear, contentDescription = stringResource(R.string.clear))
                }
            }
        },
        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
        keyboardActions = KeyboardActions(onSearch = { onSearch(query) }),
    )
}
