package components

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import app.ui2.AppScaffold

/**
 * A full screen under a small top bar: [title], a navigation icon (back by default) calling
 * [onNavigationClick], and [actions] at the end. [content] gets the padding the bar takes.
 */
@Composable
fun ScreenScaffold(
    title: String = "",
    navigationIcon: ImageVector? = Icons.AutoMirrored.Filled.ArrowBack,
    onNavigationClick: () -> Unit = {},
    actions: (@Composable RowScope.() -> Unit)? = null,
    content: @Composable (PaddingValues) -> Unit,
) {
    AppScaffold(
        title = title,
        navigationIcon = navigationIcon,
        onNavigationClick = onNavigationClick,
        actions = actions,
        content = content,
    )
}
