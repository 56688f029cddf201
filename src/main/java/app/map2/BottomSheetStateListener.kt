/*
 * Records each new bottom-sheet state on the controller and keeps the collapsed callback scheduled
 * only while the sheet is collapsed.
 */
package app.map2

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.dorvenia.planefinder.ui.map.MapSheetController

class BottomSheetStateListener(private val sheet: MapSheetController) : (Int) -> Unit {
    override fun invoke(state: Int) {
        val fragment = sheet.fragment

        sheet.sheetState = state

        val view = fragment.view

        // With no fragment view yet, neither branch posts or removes anything.
        if (state == BottomSheetBehavior.STATE_COLLAPSED) {
            view?.postOnAnimation(sheet.collapsedCallback)
        } else {
            // Leaving the collapsed state before the next frame cancels the pending callback.
            view?.removeCallbacks(sheet.collapsedCallback)
        }
    }
}
