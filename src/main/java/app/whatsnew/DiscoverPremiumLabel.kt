/*
 * Shows the localized discover-premium string as plain text, and the RowScope receiver means it
 * can only be called inside a Row.
 */
package app.whatsnew

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.dorvenia.planefinder.R

@Composable
private fun RowScope.DiscoverPremiumLabel() {
    Text(stringResource(R.string.discover_premium))
}
