/*
 * Holds a reusable row-scoped composable showing the localized OK string, for a button's content
 * slot.
 */
package app.ui2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.dorvenia.planefinder.R

val OkButtonLabel: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(id = R.string.button_ok))
}
