/*
 * Draws an elevated, pill-shaped upgrade banner row holding a layered icon, a title line, a
 * subtitle line and a close button. Tapping the row calls onClick, while the close button calls
 * onClose. The caller's modifier comes first in the chain, so its settings combine with the fixed
 * 60dp height and full width.
 */
package app.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.dorvenia.planefinder.R
import app.theme.extendedColors

@Composable
public fun upgradeBanner(
  modifier: Modifier,
  onClick: () -> Unit,
  onClose: () -> Unit
): Unit {
  // On a row wider than it is tall, CircleShape gives fully rounded ends. The shadow and
  // background share this shape so their outlines match.
  val shape = CircleShape
  // The shadow comes before the background so it is drawn beneath the surface. Padding comes after
  // clickable so the padded edges still respond to taps.
  Row(
    modifier = modifier
      .height(60.dp)
      .fillMaxWidth()
      .shadow(dimensionResource(R.dimen.map_elevation), shape)
      .background(extendedColors().surface, shape)
      .clickable { onClick() }
      .padding(start = 16.dp, end = 8.dp),
    verticalAlignment = Alignment.CenterVertically
  ) {
    // Icon with a tinted overlay drawn on top of it
    Box {
      Image(painterResource(R.drawable.map_banner_icon), contentDescription = null)
      Image(
        painterResource(R.drawable.map_banner_icon_overlay),
        contentDescription = null,
        colorFilter = ColorFilter.tint(extendedColors().accent)
      )
    }
    // Weight 1 gives this column all the width left after the icon and close button, so long text
    // ellipsizes instead of pushing the button out.
    Column(
      modifier = Modifier.weight(1f).padding(start = 16.dp),
      verticalArrangement = Arrangement.spacedBy(4.dp)
    ) {
      Text(
        stringResource(R.string.upgrade_to_premium),
        color = extendedColors().onSurface,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = MaterialTheme.typography.titleMedium
      )
      Text(
        stringResource(R.string.enjoy_features),
        color = extendedColors().onSurface,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = MaterialTheme.typography.bodyMedium
      )
    }
    IconButton(onClick = onClose) {
      Icon(Icons.Default.Close, contentDescription = null)
    }
  }
}
