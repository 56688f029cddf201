/*
 * Shows a centred message that Google Play could not be reached. Its text fades in over 500 ms
 * after a 500 ms delay, except in inspection mode, where it is drawn fully opaque at once.
 */
package app.purchase

import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.material3.Text
import app.theme.currentExtendedColorScheme
import com.dorvenia.planefinder.R
import androidx.compose.ui.platform.LocalInspectionMode

@Composable
fun PlayStoreUnavailablePanel(color: Color = currentExtendedColorScheme().textPrimary, modifier: Modifier = Modifier) {
    // Inspection mode is used for tooling previews. Here it skips the fade so the text is always
    // visible.
    val reduceMotion = LocalInspectionMode.current
    val textFadeAnim = remember { androidx.compose.animation.core.Animatable(0f) }
    // Keyed on the remembered Animatable, so the fade runs once per entry into composition, not on
    // each recomposition.
    LaunchedEffect(textFadeAnim) {
        textFadeAnim.animateTo(1f, tween(durationMillis = 500, delayMillis = 500))
    }
    Box(modifier.fillMaxWidth()) {
        Text(stringResource(R.string.unable_to_connect_to_google_play),
            Modifier
                .padding(16.dp)
                .align(Alignment.Center)
                .graphicsLayer {
                    alpha = if (reduceMotion) 1.0f else textFadeAnim.value
                }, color = color, textAlign = TextAlign.Center)
    }
}
