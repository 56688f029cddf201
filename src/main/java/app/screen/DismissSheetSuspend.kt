package app.screen

import kotlinx.coroutines.delay
import z2.m3_2

suspend fun DismissSheetSuspend(sheetState: m3_2?, onNavigateBack: () -> Unit) {
    sheetState?.b()
    // Waits 150 ms, even when sheetState is null, before navigating back.
    delay(150L)
    onNavigateBack()
}
