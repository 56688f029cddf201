/*
 * Renders the recently selected heading as a lazy-list item, in the small title style and the
 * secondary text colour.
 */
package app.screen

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.currentExtendedColorScheme
import com.dorvenia.planefinder.R

@Composable
private fun LazyItemScope.RecentlySelectedHeader() {
    val text = stringResource(R.string.recently_selected)
    val textStyle = MaterialTheme.typography.titleSmall
    val textColor = currentExtendedColorScheme().textSecondary
    // animateItem is available only in LazyItemScope, which is why this is an extension on that
    // scope. It animates the header when the list around it changes.
    Text(
        text = text,
        modifier = Modifier
            .padding(horizontal = 16.dp, vertical = 12.dp)
            .animateItem(),
        color = textColor,
        style = textStyle
    )
}
