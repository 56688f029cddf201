package app.sheet

import androidx.compose.runtime.staticCompositionLocalOf

/**
 * What the content of a sheet or full-screen dialog calls to close it: onDismiss when its work is done (signed out,
 * sent), onClick from its close button. Both close the host unless it passes its own onClick.
 */
class SheetState(
    @JvmField val onDismiss: () -> Unit,
    @JvmField val onClick: () -> Unit = onDismiss,
)

/** The SheetState of the sheet or dialog the content is shown in (BottomSheetComposeFragment, FullscreenComposeDialogFragment). */
val LocalSheetState = staticCompositionLocalOf<SheetState> { error("No sheet hosts this content: LocalSheetState is not provided") }
