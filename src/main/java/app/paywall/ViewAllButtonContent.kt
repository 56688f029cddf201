/*
 * Supplies the label for a row-based view-all button: one centred Text showing the
 * view_all_premium_features string resource.
 */
package app.paywall

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.dorvenia.planefinder.R

@Composable
fun RowScope.ViewAllButtonContent() {
    Text(text = stringResource(id = R.string.view_all_premium_features), textAlign = TextAlign.Center)
}
