/*
 * Provides a button's row content, a single Text showing the localized get_started string
 * resource.
 */
package app.screen

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.dorvenia.planefinder.R

internal val GetStartedButtonContent: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(R.string.get_started))
}
