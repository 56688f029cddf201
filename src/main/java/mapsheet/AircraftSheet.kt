/*
 * Drives a hideable bottom sheet over the map that shows details for a selected aircraft or
 * airport marker. Selecting a marker fills the sheet's Compose content through showDetail, resizes
 * the peek in onClose, then expands the sheet just before its next draw. One BottomSheetCallback
 * maps the slide offset to alpha and translation of the details layout and, on hide, runs the
 * handler stored by onSuccess, clears the menu selection and empties the content. peekHeight is
 * shared by onClose and onSlide. The companion's findMarker waits, then selects and zooms to the
 * aircraft with a given icao.
 */
package mapsheet

import android.content.res.Resources
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.doOnPreDraw
import app.aircraft.AircraftRegistry
import app.camera.CameraUpdate
import app.map2.ErrorAction
import app.map2.MapSearchController
import app.map2.UserLocationStartAction
import app.map5.AircraftMarker
import app.map5.AirportMarker
import app.map5.MapMarker
import auth.MapButtonsBinding
import auth.MapButtonsController
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_COLLAPSED
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_HIDDEN
import com.dorvenia.planefinder.ui.MainActivity
import com.dorvenia.planefinder.ui.map.MapFragment
import com.dorvenia.planefinder.ui.map.moveCamera
import com.dorvenia.planefinder.ui.map.selectMarker
import kotlin.math.abs
import kotlinx.coroutines.delay
import androidx.compose.ui.platform.ViewCompositionStrategy

class AircraftSheet(
    private val sheetBinding: MapButtonsBinding,
    private val fragment: MapFragment,
    private val search: MapSearchController
) : MapButtonsController(sheetBinding, fragment) {

    /**
     * BottomSheetBehavior.from throws IllegalArgumentException unless the sheet is a child of a
     * CoordinatorLayout carrying a BottomSheetBehavior.
     */
    private val sheetBehavior: BottomSheetBehavior<ViewGroup> = BottomSheetBehavior.from(sheetBinding.sheet)
    /**
     * A raw 215 until onClose first runs and replaces it with pixels; onSlide reads it for the
     * details translation.
     */
    private var peekHeight = 215

    /**
     * Both lookups use !!, so a layout lacking the preview, its compose view or its details
     * container fails at construction.
     */
    private val compose: ComposeView = sheetBinding.preview?.composeView!!
    private val contentLayout: ConstraintLayout = sheetBinding.preview?.details?.container!!
    /**
     * A no-op until onSuccess replaces it; only the last handler is kept, and it runs when the
     * sheet becomes hidden.
     */
    private var onDismiss: () -> Unit = {}
    /**
     * Consumed by the global layout listener in init, which reruns onClose once and clears the
     * flag.
     */
    var suppressed = false

    /** The playback sheet opens only to its preview (reported as collapsed), so there is nothing to fold. */
    override fun collapse() = Unit

    override fun onStart() {
        sheetBehavior.state = STATE_HIDDEN
    }

    override fun onSuccess(handler: () -> Unit) {
        onDismiss = handler
    }

    override fun onSelect(marker: MapMarker) {
        // Buttons are refreshed before the content is swapped.
        updateButtons()
        showDetail(marker)
        if (sheetBehavior.state != STATE_EXPANDED) {
            // Expands once the new content, gone while hidden, is laid out: expanded before, the sheet
            // settled at the old content's height, short of its place, and faint.
            contentLayout.visibility = View.VISIBLE
            // doOnPreDraw fires once, on the next pre-draw, and then removes itself.
            sheetBinding.sheet.doOnPreDraw { sheetBehavior.state = STATE_EXPANDED }
        }
    }

    override fun onUserLocationStart(action: UserLocationStartAction) {
    }

    override fun onError(action: ErrorAction) {
    }

    override fun onClose() {
        // Airport markers get a shorter peek (174 dp) than everything else (215 dp). This reads
        // mapViewModel.getSelectedMarker(), not the marker passed to showDetail.
        val extraPeek = if (mapViewModel.getSelectedMarker() is AirportMarker) 174 else 215
        // Example: at density 2.75 an airport gives 174 × 2.75 = 478.5, truncated to 478 px; this
        // uses the system density, not the app's resources.
        peekHeight = ((extraPeek) * Resources.getSystem().displayMetrics.density).toInt()
        val insets = MainActivity.SystemInsetsHolder.systemInsets
        // Example: 478 plus a 63 px bottom inset gives a 541 px peek.
        peekHeight += insets.bottom
        val layoutParams = sheetBinding.sheetContent.layoutParams
        layoutParams.height = peekHeight
        // Reassigning layoutParams requests a new layout; changing the height alone would not.
        sheetBinding.sheetContent.layoutParams = layoutParams
        // The behavior's peek and the content height are kept equal.
        sheetBehavior.peekHeight = peekHeight
    }

    /** Load the content that shows in the sheet. */
    fun showDetail(item: MapMarker?) {
        // Markers of any other type, or null, leave the previous content and selection in place,
        // though onClose still runs.
        if (item is AircraftMarker) {
            menuViewModel.selectAircraft(item.aircraft)
            sheetBinding.sheetContent.setContent {
                AircraftDetail(item, this@AircraftSheet)
            }
        } else if (item is AirportMarker) {
            menuViewModel.clearSelection()
            sheetBinding.sheetContent.setContent {
                AirportDetail(item)
            }
        }

        // Runs after the content is set because the peek depends on the selected marker's type.
        onClose()

        // When already expanded, the new content moves the sheet by layout alone, with no slide: its
        // expanded look (offset 1, the sheet being taller than its peek) is applied directly, after onClose.
        if (sheetBehavior.state == STATE_EXPANDED) {
            // callback is assigned during construction, so it exists before any onSelect can reach
            // this call.
            callback.onSlide(sheetBinding.sheet, 1f)
        }
    }


    private val callback: BottomSheetBehavior.BottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {

        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            // Offset runs from -1 (hidden) through 0 (peek) to 1 (expanded).
            listViewModel.offset.value = slideOffset
            // Example: offset -0.5 gives alpha 0, offset 0 gives 1 and offset 1 gives 3.
            val bgAlpha = 1 + 2 * slideOffset
            sheetBinding.sheet.alpha = bgAlpha
            contentLayout.apply {
                alpha = bgAlpha
                // Gone only at exactly -1, the fully hidden position.
                visibility = if (slideOffset == -1f) View.GONE else View.VISIBLE
                // Example with a 541 px peek: offset 0 shifts the details up 541 px, offset 0.5 by
                // 270.5 px, and offsets -1 and 1 leave them unshifted.
                translationY = (-1 + abs(slideOffset)) * peekHeight
            }
        }

        override fun onStateChanged(bottomSheet: View, newState: Int) {
            if (newState in arrayOf(STATE_HIDDEN, STATE_EXPANDED)) {
                // Expanded is reported as STATE_COLLAPSED and hidden as itself; dragging and
                // settling are not reported.
                listViewModel.updateSheetState(if (newState == STATE_EXPANDED) STATE_COLLAPSED else newState)
            }
            if (newState == STATE_HIDDEN) {
                // The handler runs before the selection and content are cleared.
                onDismiss()
                menuViewModel.clearSelection()
                sheetBinding.sheetContent.setContent {}
            }
        }
    }

    /**
     * Runs after every property initializer above, so callback already exists when it is
     * registered.
     */
    init {
        val buttonBar = sheetBinding.preview?.buttonBar!!

        sheetBehavior.isFitToContents = true
        sheetBehavior.isHideable = true
        sheetBehavior.isDraggable = true
        // With skipCollapsed, a hide from expanded goes straight to hidden without stopping at the
        // peek.
        sheetBehavior.skipCollapsed = true
        sheetBehavior.addBottomSheetCallback(callback)

        // Lets alpha changes draw without an offscreen layer, so overlapping children blend one by
        // one.
        sheetBinding.sheet.forceHasOverlappingRendering(false)

        // Both compositions are disposed when the view tree's lifecycle is destroyed, not when the
        // views detach.
        sheetBinding.sheetContent.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        compose.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        compose.setContent {
            MapButtons(this@AircraftSheet)
        }

        // Example: 104 dp at density 3 gives 312 px.
        val tempBtnHeight = (104 * Resources.getSystem().displayMetrics.density).toInt()
        val lp = buttonBar.layoutParams
        lp.height = tempBtnHeight
        buttonBar.layoutParams = lp

        // Fires on every layout pass of buttonContainer and is never removed.
        sheetBinding.buttonContainer.viewTreeObserver.addOnGlobalLayoutListener {
            if (suppressed) {
                onClose()
                suppressed = false
            }
        }
    }

    companion object {
        /** Waits briefly, then selects the aircraft with [icao] and moves the camera to it. */
        @JvmStatic
        suspend fun findMarker(sheet: AircraftSheet, icao: String?) {
            // If the coroutine is cancelled during this wait, nothing is selected.
            delay(500L)
            Log.i("GP", "finding $icao ....")

            val marker = if (icao != null) {
                // First marker whose aircraft has this icao; with none, nothing happens.
                AircraftRegistry.markers().values.firstOrNull { it.aircraft.icao == icao }
            } else {
                null
            }
            if (marker != null) {
                val aircraft = marker.aircraft
                Log.i("GP", "selecting $marker")
                sheet.mapViewModel.selectMarker(marker)
                // Null is passed as the third ZoomUpdate argument.
                sheet.mapViewModel.moveCamera(
                    CameraUpdate.ZoomUpdate(aircraft.position.latitude, aircraft.position.longitude, null)
                )
            }
        }
    }
}
