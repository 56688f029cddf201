package app.ui2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Button
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.SwipeToDismissBox
import androidx.compose.material3.rememberSwipeToDismissBoxState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalView
import app.theme.currentExtendedColorScheme
import kotlinx.coroutines.CoroutineScope

/**
 * A row that the user swipes away, either way, to remove it (onDismiss, with a haptic tick);
 * [backgroundColor] covers what the swipe uncovers (SwipeDismissBox) until the row moves.
 */
@Composable
fun DismissibleRow(
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
    backgroundColor: Color = MaterialTheme.colorScheme.surface,
    content: @Composable RowScope.() -> Unit,
) {
    val state = rememberSwipeToDismissBoxState()
    val view = LocalView.current
    @Suppress("UNCHECKED_CAST")
    LaunchedEffect(state.currentValue, block = DismissFeedbackEffect(state, onDismiss, view, null) as suspend CoroutineScope.() -> Unit)
    SwipeToDismissBox(state, backgroundContent = SwipeDismissContent(state), modifier = modifier, content = { SwipeDismissContent2(backgroundColor, content).invoke(this) })
}

/** The line between the rows of a list. */
@Composable
fun ListDivider(modifier: Modifier = Modifier) {
    HorizontalDivider(modifier = modifier, color = currentExtendedColorScheme().divider)
}

/** The screen's main button, in the accent colours, placed by contentAlignment. */
@Composable
fun PrimaryButton(
    text: String,
    enabled: Boolean = true,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    contentAlignment: Alignment.Horizontal = Alignment.CenterHorizontally,
) {
    Column(modifier = modifier.fillMaxWidth(), horizontalAlignment = contentAlignment) {
        Button(onClick = onClick, enabled = enabled, colors = primaryButtonColors()) { Text(text) }
    }
}

/** A full screen on the theme's background. */
@Composable
fun ScreenContainer(content: @Composable () -> Unit) {
    Surface(modifier = Modifier.fillMaxSize(), color = MaterialTheme.colorScheme.background) { content() }
}
