/*
 * Fills the screen with a backdrop and centers a title and a description, optionally below a
 * loading spinner. Everything sits in a vertically scrollable box with side padding, so a long
 * description stays reachable on small screens.
 */
package app.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme.currentExtendedColorScheme

@Composable
fun TitledText(
    title: String,
    description: String,
    hasProgress: Boolean = true,
    backgroundColor: Color = MaterialTheme.colorScheme.surface
) {
    // The background comes before the scroll, so the color stays fixed and covers the whole
    // screen, while the horizontal padding applies to the scrolled content.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(
                backgroundColor,
                RectangleShape
            ).verticalScroll(rememberScrollState()).padding(horizontal = 30.dp),
        contentAlignment = Alignment.Center
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(6.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            if (hasProgress) {
                // Its 9 dp bottom padding plus the column's 6 dp spacing leaves 15 dp between the
                // spinner and the title.
                CircularProgressIndicator(
                    Modifier.padding(bottom = 9.dp)
                )
            }
            Text(
                title, style = MaterialTheme.typography.titleLarge,
                color = currentExtendedColorScheme.textColor,
                textAlign = TextAlign.Center
            )
            Text(
                description, style = MaterialTheme.typography.bodyLarge,
                color = currentExtendedColorScheme.textColor,
                textAlign = TextAlign.Center
            )
            // Because the column is centered, this trailing 48 dp spacer plus its 6 dp gap lifts
            // the visible texts above center by half of 54 dp, that is 27 dp.
            Spacer(
                Modifier.height(
                    48.dp,
                ),
            )
        }
    }
}
