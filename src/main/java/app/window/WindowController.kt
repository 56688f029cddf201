package app.window

import android.view.Window
import androidx.compose.runtime.staticCompositionLocalOf

/** The window a composable is shown in (null when unknown) and the action that dismisses it. */
class WindowController(
    val window: Window?,
    val dismiss: () -> Unit,
)

/** The controller given by the nearest WindowContent; null outside one. */
val LocalWindowController = staticCompositionLocalOf<WindowController?> { null }
