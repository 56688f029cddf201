package components

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import app.ui2.AppScaffold

/**
 * A full screen under a small top bar: [title], a navigation icon (back by default) calling
 * [onNavigationClick] (by default a back press, as the back key), and [actions] at the end. [content] gets the padding the bar takes.
 */
@Composable
fun ScreenScaffold(
    title: String = "",
    navigationIcon: ImageVector? = Icons.AutoMirrored.Filled.ArrowBack,
    onNavigationClick: () -> Unit = LocalOnBackPressedDispatcherOwner.current.let { owner -> { owner?.onBackPressedDispatcher?.onBackPressed() } },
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
