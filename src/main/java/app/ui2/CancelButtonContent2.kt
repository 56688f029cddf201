/*
 * Supplies a fixed row-scoped button body that shows the localized cancel label from the app's
 * string resources.
 */
package app.ui2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.dorvenia.planefinder.R

internal val CancelButtonContent2: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(R.string.button_cancel))
}
