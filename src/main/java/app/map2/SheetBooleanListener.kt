/*
 * Copies each received boolean into the sheet controller's sheetFlag.
 */
package app.map2

import com.dorvenia.planefinder.ui.map.MapSheetController

class SheetBooleanListener(private val map: MapSheetController) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        map.sheetFlag = value
    }
}
