/*
 * Renders a button's text label chosen by an integer variant: 0 shows the get_started string, and
 * every other value shows the button_cancel string.
 */
package app.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.dorvenia.planefinder.R

@Composable
fun RowScope.ButtonContent(variant: Int) {
    when (variant) {
        0 -> Text(text = stringResource(id = R.string.get_started))
        else -> Text(text = stringResource(id = R.string.button_cancel))
    }
}
