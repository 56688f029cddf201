package app.map2

import com.dorvenia.planefinder.ui.map.MapSheetController

/**
 * Copies each received boolean into the sheet controller's sheetVisible flag.
 */
class SheetVisibilityListener(private val map: MapSheetController) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        map.sheetVisible = value
    }
}
