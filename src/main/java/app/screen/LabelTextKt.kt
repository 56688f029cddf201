package app.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.g_2
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

// Draws the number inside a shaped, filled box with centered text
@Composable
fun labelText(value: Int, modifier: Modifier = Modifier, textSize: TextStyle = MaterialTheme.typography.n, plus: Dp = 24.dp) {
        // The caller's modifier goes through g_2.n with plus before the background, so the fill
        // covers whatever bounds that chain produces.
        Box(d2.h_2.a(g_2.n(modifier, plus), m0.i_2.a()).background(MaterialTheme.colorScheme.w, g2.f1_2.a), Alignment.e) {
            // The Int is shown as its decimal string, so negative values keep their minus sign.
            Text(value.toString(), color = MaterialTheme.colorScheme.x, textAlign = TextAlign.Center, style = textSize)
        }
}
