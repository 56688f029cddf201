package app.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.appColors
import com.dorvenia.planefinder.R

/** Keeps the content where [brush] is opaque and fades it out where the brush is transparent. */
fun Modifier.fadingEdge(brush: Brush): Modifier = this
    .graphicsLayer(compositingStrategy = CompositingStrategy.Offscreen)
    .drawWithContent {
        drawContent()
        drawRect(brush = brush, blendMode = BlendMode.DstIn)
    }

/** Text button colours in the app's text-button colour. */
@Composable
fun appTextButtonColors(): ButtonColors =
    ButtonDefaults.textButtonColors(contentColor = appColors().textButtonContent)

/** A feature card: title with a Premium label when [isPremium], the description below. */
@Composable
fun FeatureListItem(title: String, description: String, modifier: Modifier, isPremium: Boolean) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(appColors().cardBackground)
            .padding(16.dp)
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(text = title, style = MaterialTheme.typography.titleMedium, modifier = Modifier.weight(1f, fill = false))
            if (isPremium) {
                Text(
                    text = stringResource(R.string.premium),
                    color = appColors().premium,
                    style = MaterialTheme.typography.labelMedium,
                    modifier = Modifier.padding(start = 8.dp)
                )
            }
        }
        Text(text = description, color = appColors().secondaryText, style = MaterialTheme.typography.bodyMedium)
    }
}
