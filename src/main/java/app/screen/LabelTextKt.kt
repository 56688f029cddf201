package app.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp

// Draws the number inside a shaped, filled box with centered text
@Composable
fun labelText(value: Int, modifier: Modifier = Modifier, textSize: TextStyle = MaterialTheme.typography.labelMedium, plus: Dp = 24.dp) {
        // The caller's modifier goes through size with plus before the background, so the fill
        // covers whatever bounds that chain produces.
        Box(modifier.size(plus).clip(CircleShape).background(MaterialTheme.colorScheme.error, RectangleShape), Alignment.Center) {
            // The Int is shown as its decimal string, so negative values keep their minus sign.
            Text(value.toString(), color = MaterialTheme.colorScheme.onError, textAlign = TextAlign.Center, style = textSize)
        }
}
