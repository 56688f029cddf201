package com.dorvenia.planefinder.ui.map

/**
 * The map sheet's state that its listeners keep (app/map2 BottomSheetStateListener,
 * SheetVisibilityListener, SheetBooleanListener): the sheet's last BottomSheetBehavior state, its
 * visibility and its flag, each stored as it arrives. [collapsedCallback] is posted on the next
 * animation frame of [fragment]'s view when the sheet collapses, and removed on any other state.
 */
class MapSheetController(
    val fragment: MapFragment,
    val collapsedCallback: Runnable,
    var sheetState: Int,
    var sheetVisible: Boolean,
    var sheetFlag: Boolean,
)
