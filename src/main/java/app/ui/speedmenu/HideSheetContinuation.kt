package app.ui.speedmenu

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState

@OptIn(ExperimentalMaterial3Api::class)
internal class HideSheetContinuation(private val sheetState: SheetState) {

    /**
     * Suspends until the sheet's hide animation finishes or is cancelled.
     */
    suspend operator fun invoke() {
        sheetState.hide()
    }
}
