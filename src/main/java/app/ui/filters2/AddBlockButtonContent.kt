/*
 * Shows the localized add-block label as a Text, for use as the content of a button row.
 */
package app.ui.filters2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.dorvenia.planefinder.R

@Composable
internal fun RowScope.AddBlockButtonContent() {
    Text(stringResource(R.string.add_block))
}
