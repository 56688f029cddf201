/*
 * Supplies the label content for a button in a row, showing the localized delete-flight text.
 */
package app.myflights

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.dorvenia.planefinder.R

fun DeleteButtonContent(): @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.delete_myflight))
}
