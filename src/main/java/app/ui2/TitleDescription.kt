/*
 * Lays out a row: a 50 dp tinted icon from a vector resource, then a column with the title in
 * titleMedium and the description beneath it in bodyMedium. Icon tint and description color come
 * from the extended color scheme, so the row follows the current theme.
 */
package app.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import app.theme.ExtendedColorSchemeAccess

@Composable
internal fun TitleAndDescription(
    iconRes: Int,
    modifier: Modifier = Modifier,
    title: String,
    description: String,
) {
    // The caller's modifier comes first and the 12 dp vertical padding after it, so any padding
    // from the caller sits outside the row's own.
    Row(
        modifier.padding(vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // contentDescription is null, so accessibility services treat the icon as decorative and
        // rely on the texts.
        Icon(
            ImageVector.vectorResource(iconRes),
            contentDescription = null,
            modifier = Modifier.size(50.dp),
            tint = ExtendedColorSchemeAccess.currentExtendedColorScheme().iconTint
        )
        Column(
            Modifier.padding(start = 13.dp),
            verticalArrangement = Arrangement.spacedBy(3.dp)
        ) {
            Text(
                text = title,
                style = MaterialTheme.typography.titleMedium
            )
            Text(
                text = description,
                color = ExtendedColorSchemeAccess.currentExtendedColorScheme().textSecondary,
                style = MaterialTheme.typography.bodyMedium
            )
        }
    }
}
