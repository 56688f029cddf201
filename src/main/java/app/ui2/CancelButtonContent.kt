/*
 * Cancel label for a dialog button, passed directly as the TextButton content in dateSelector.
 */
package app.ui2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.dorvenia.planefinder.R

val CancelButtonContent: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(R.string.button_cancel))
}
