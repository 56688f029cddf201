package app.ui2

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/** A link in a row of links: its text, what a tap does, and the icon drawn after the text. */
class LinkItem(
    val text: String,
    val onClick: () -> Unit,
    val icon: @Composable () -> Unit,
)

/**
 * The links side by side as text buttons in [color]; with [scrollable] the row scrolls sideways when
 * the links are wider than the room it has.
 */
@Composable
fun ItemButtonRow(
    list: List<LinkItem>,
    modifier: Modifier = Modifier,
    color: Color = LocalContentColor.current,
    scrollable: Boolean = true,
) {
    Row(
        modifier = if (scrollable) modifier.horizontalScroll(rememberScrollState()) else modifier,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        list.forEach { link ->
            TextButton(onClick = link.onClick, colors = ButtonDefaults.textButtonColors(contentColor = color)) {
                Text(link.text)
                link.icon()
            }
        }
    }
}
