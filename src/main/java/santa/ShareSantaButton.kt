/*
 * Shows the localized long share-Santa label as plain text, for use inside a row such as a
 * button's content.
 */
package santa

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.dorvenia.planefinder.R

@Composable
fun RowScope.ShareSantaButton() = Text(stringResource(R.string.share_santa_long))
