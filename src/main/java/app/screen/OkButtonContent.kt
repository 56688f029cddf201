/*
 * Supplies the localized OK label as the text of a button laid out in a row.
 */
package app.screen

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.dorvenia.planefinder.R

@Composable
fun RowScope.OkButtonContent() {
    Text(stringResource(R.string.button_ok))
}
