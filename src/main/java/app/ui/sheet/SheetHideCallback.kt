@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.ui.sheet

import androidx.compose.material3.SheetState
import app.ui.speedmenu.FailureHandler

/**
 * Runs when a sheet's hide job ends (finished, cancelled or failed): [onHidden] only once the
 * sheet is no longer visible.
 */
class SheetHideCallback(
    @Suppress("UNUSED_PARAMETER") kind: Int,
    private val sheetState: SheetState,
    private val onHidden: () -> Unit,
) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        FailureHandler(sheetState, onHidden).invoke(cause)
    }
}
