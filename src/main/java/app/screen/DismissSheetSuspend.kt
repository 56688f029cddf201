/*
 * Hides the software keyboard when a controller is given, waits 150 milliseconds, then calls
 * onNavigateBack; it must be called from a coroutine.
 */
package app.screen

import kotlinx.coroutines.delay
import androidx.compose.ui.platform.SoftwareKeyboardController

suspend fun DismissSheetSuspend(sheetState: SoftwareKeyboardController?, onNavigateBack: () -> Unit) {
    sheetState?.hide()
    delay(150L)
    onNavigateBack()
}
