package common

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layout
import com.dorvenia.planefinder.utils.ScreenViewTracker
import kotlin.math.roundToInt

/** BottomSheetBehavior.STATE_EXPANDED, as the marker sheet reports it. */
private const val SHEET_EXPANDED = 3

/**
 * Reports a view of the screen [name] each time the sheet that holds it settles expanded; a sheet
 * that is not there yet (null) or collapsed reports nothing.
 */
@Composable
fun TrackScreen(name: String, sheetState: Int?) {
    LaunchedEffect(name, sheetState) {
        if (sheetState == SHEET_EXPANDED) ScreenViewTracker.trackScreen(name)
    }
}

/**
 * Lets the content follow the sheet: [slideOffset] is the sheet's slide offset (0 collapsed, 1
 * expanded); the content is moved down by the part of its height the sheet has not slid up yet.
 * A negative offset (no slide seen yet) leaves the content in place.
 */
fun Modifier.sheetPadding(slideOffset: Float): Modifier = layout { measurable, constraints ->
    val placeable = measurable.measure(constraints)
    val shift = if (slideOffset < 0f) 0 else ((1f - slideOffset.coerceAtMost(1f)) * placeable.height).roundToInt()
    layout(placeable.width, placeable.height) { placeable.place(0, shift) }
}
