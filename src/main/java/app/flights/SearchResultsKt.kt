/*
 * Shows search results as a lazy list, or as a centered empty state with an icon, a title and a
 * description when the list is empty. Results are typed as Any, so resultItems and onResultClick
 * decide how each item is drawn and handled.
 */
package app.flights

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.PaddingValues
import app.theme.ExtendedColorSchemeAccess
import com.dorvenia.planefinder.R

@Composable
fun searchResults(
    results: List<Any>,
    onResultClick: (Any) -> Unit,
    contentPadding: PaddingValues
) {
    if (results.isNotEmpty()) {
        // The list content lambda is remembered on results and onResultClick, so the item builder
        // is rebuilt only when either changes. contentPadding is applied inside the scrolling
        // area.
        LazyColumn(
            contentPadding = contentPadding,
            content = remember(results, onResultClick) { resultItems(results, onResultClick) }
        )
    } else {
        // The empty state fills all available space and centers its children both ways. Its 30 dp
        // side padding keeps the wrapped, centered text away from the edges.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 30.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The icon is decorative with a null contentDescription, so accessibility services
            // read only the title and description below it.
            Icon(
                painter = painterResource(R.drawable.ic_search_no_results),
                contentDescription = null,
                tint = ExtendedColorSchemeAccess.current.textPrimary
            )
            Text(
                text = stringResource(R.string.no_results_found),
                modifier = Modifier
                    .padding(top = 10.dp),
                color = ExtendedColorSchemeAccess.current.textPrimary,
                style = MaterialTheme.typography.titleLarge,
                textAlign = TextAlign.Center
            )
            Text(
                text = stringResource(R.string.no_results_found_description),
                modifier = Modifier
                    .padding(top = 6.dp),
                color = ExtendedColorSchemeAccess.current.textSecondary,
                style = MaterialTheme.typography.bodyLarge,
                textAlign = TextAlign.Center
            )
        }
    }
}
