package app.sheet

import android.view.Window
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * The host of a sheet or full-screen dialog as its content sees it: the host's window (the content sets its status bar
 * icons on it; null when there is none), its SheetState, and the actions that close it (dismiss) or bring a sheet down
 * to its peek height (collapse; nothing for a dialog).
 */
class WindowContext(
    val window: Window?,
    val sheetState: SheetState,
    private val onCollapse: () -> Unit,
) {
    fun dismiss() = sheetState.onDismiss()

    fun collapse() = onCollapse()
}

/** The WindowContext of the sheet or dialog the content is shown in (given by SheetHost). */
val LocalWindowContext: ProvidableCompositionLocal<WindowContext> =
    staticCompositionLocalOf { error("No sheet hosts this content: LocalWindowContext is not provided") }

/** LocalWindowContext under the names the purchase screens and the sheet's close button read it by. */
val LocalSheetContext: ProvidableCompositionLocal<WindowContext> get() = LocalWindowContext
val LocalSheet: ProvidableCompositionLocal<WindowContext> get() = LocalWindowContext
val LocalSheetController: ProvidableCompositionLocal<WindowContext> get() = LocalWindowContext

/** Gives content its host: LocalSheetState and LocalWindowContext. */
@Composable
fun SheetHost(window: Window?, onDismiss: () -> Unit, onCollapse: () -> Unit = {}, content: @Composable () -> Unit) {
    val sheetState = remember { SheetState(onDismiss) }
    CompositionLocalProvider(
        LocalSheetState provides sheetState,
        LocalWindowContext provides remember(window) { WindowContext(window, sheetState, onCollapse) },
        content = content,
    )
}
