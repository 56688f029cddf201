package app.screen

import kotlinx.coroutines.delay
import androidx.compose.ui.platform.SoftwareKeyboardController as m3_2

suspend fun DismissSheetSuspend(sheetState: m3_2?, onNavigateBack: () -> Unit) {
    sheetState?.hide()
    // Waits 150 ms, even when sheetState is null, before navigating back.
    delay(150L)
    onNavigateBack()
}
