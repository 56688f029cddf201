/*
 * Drives two stacked bottom sheets for a selected map marker: a preview card that can't be dragged
 * and a draggable detail sheet that collapses to the preview's height. Selecting a marker expands
 * the preview and collapses the detail sheet. Slide callbacks write a slide offset into
 * listViewModel, and one coroutine collecting offsetAndHeight turns that offset and height into
 * the translations, scales and alphas of the sheet views and sets the peek height. Hiding the
 * detail sheet clears the selections and runs the stored dismiss block. A back callback, enabled
 * while the sheet is not hidden, shrinks the preview or slides the detail away with the gesture.
 */
package ui.home.marker

import android.util.Log
import android.view.View
import androidx.activity.BackEventCompat
import androidx.activity.OnBackPressedCallback
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.util.lerp
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.aircraft.ui.FlightDetailScreen
import airport.AirportDetailScreen
import airport.obtainAirportViewModel
import app.map2.MapFragmentDirections
import app.map2.SearchResultHandler
import auth.BindingAdapter
import auth.MapButtonsController
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.ui.map.MapFragment
import com.dorvenia.planefinder.ui.map.MapViewModel
import com.dorvenia.planefinder.ui.map.selectedLiveData
import com.dorvenia.planefinder.utils.captureWindow
import com.dorvenia.planefinder.utils.saveBitmapToCache
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.showAlignTop
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlin.math.abs
import app.map5.AircraftMarker
import app.map5.AirportMarker
import app.map5.MapMarker
import app.theme.AppTheme
import weltetec.FeatureTip

class HomeMarkerSheetManager(
    bindingAdapter: BindingAdapter,
    private val fragment: MapFragment
) : MapButtonsController(bindingAdapter, fragment) {

    /**
     * Throws at construction if the binding or its marker sheet is null; every sheet view used
     * below comes from it.
     */
    private val binding2 = bindingAdapter.binding?.markerSheet!!
    private val mainSheetBehavior = BottomSheetBehavior.from(binding2.markerSheetContainer)
    private val previewSheetBehavior = BottomSheetBehavior.from(binding2.markerSheetPreview)

    /**
     * Blocks stored by the onSuccess, onChange and onError setters; onPreview runs from the
     * aircraft details' preview action, and onDismiss runs when the detail sheet becomes hidden.
     */
    private var onPreview: () -> Unit = {}
    private var onDismiss: () -> Unit = {}
    private var onOpen: () -> Unit = {}

    /**
     * Starts disabled; the sheet-state observer enables it whenever the state is anything but
     * hidden, so back only reaches here while a sheet is shown.
     */
    private val backCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            // Resets any scale a gesture left, hides the detail sheet and reports the hidden state
            // straight to listViewModel rather than waiting for the state callback.
            val c = binding2.markerSheetPreview
            c.scaleX = 1.0f
            c.scaleY = 1.0f
            mainSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN)
            listViewModel.updateSheetState(BottomSheetBehavior.STATE_HIDDEN)
        }

        override fun handleOnBackProgressed(backEvent: BackEventCompat) {
            // 4 is BottomSheetBehavior's collapsed state: there only the preview shows, so it
            // shrinks toward 0.85 as progress runs from 0 to 1; otherwise the offset falls with
            // the gesture, e.g. progress 0.3 gives 0.7, sliding the detail content down.
            if (listViewModel.sheetStateFlow.value == 4) {
                val container = binding2.markerSheetPreview
                container.applyPreviewScale(backEvent.progress, 0.85f)
            } else {
                listViewModel.offset.value = 1 - backEvent.progress
            }
        }

        override fun handleOnBackCancelled() {
            // A cancelled gesture puts the preview's scale or the offset back where the sheet rests.
            if (listViewModel.sheetStateFlow.value == 4) {
                binding2.markerSheetPreview.applyPreviewScale(0f, 0.85f)
            } else {
                listViewModel.offset.value = 1f
            }
        }
    }

    /**
     * Tip for the 3D button; its block receives the balloon and defers showing it through a
     * coroutine in the view's scope.
     */
    private val aircraftTip = FeatureTip(
        fragment,
        "highlight_preview_3d",
        R.string.tip_preview_3d_title,
        R.string.tip_preview_3d_body
    ) { balloon ->
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            showAircraft3DTipAfterDelay(balloon)
        }
    }

    /** What the sheet's compose views show. */
    private val sheetViewModel = MarkerSheetContent(mapViewModel, listViewModel)

    init {
        mainSheetBehavior.apply {
            isFitToContents = true
            isHideable = true
            addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                // Starts from the last offset listViewModel knows, or -1 (hidden) when it has
                // none, so the first slide out of collapsed or hidden is detected.
                private var lastOffset: Float =
                    listViewModel.offsetLive.value ?: -1f

                override fun onSlide(bottomSheet: View, a1: Float) {
                    // Fires only on the step that crosses from zero or below to above zero, e.g. 0
                    // to 0.05, not 0.05 to 0.2.
                    if (lastOffset <= 0f && a1 > 0f) {
                        // the sheet starts leaving the collapsed position: capture the map
                        takeMapScreenshot(fragment)
                    }
                    listViewModel.offset.value = a1
                    lastOffset = a1
                }

                override fun onStateChanged(bottomSheet: View, i: Int) {
                    // Only settled states are reported; dragging and settling are ignored.
                    if (i in arrayOf(
                            BottomSheetBehavior.STATE_HIDDEN,
                            BottomSheetBehavior.STATE_COLLAPSED,
                            BottomSheetBehavior.STATE_EXPANDED
                        )
                    ) {
                        listViewModel.updateSheetState(i)
                        // A selection collapses the sheet before the preview's height (the peek) is known,
                        // and the new peek moves it by layout alone: neither reports a slide.
                        if (i == BottomSheetBehavior.STATE_COLLAPSED) listViewModel.offset.value = 0f
                    }
                    // Hiding ends the selection: the menu and airport selections are cleared
                    // before the stored dismiss block runs.
                    if (i == BottomSheetBehavior.STATE_HIDDEN) {
                        menuViewModel.clearSelection()
                        settingsViewModel.selectedAirport.value = null
                        onDismiss()
                    }
                }
            })
        }
        previewSheetBehavior.apply {
            isFitToContents = true
            isHideable = true
            isDraggable = false
            // Not draggable and skipping collapsed, the preview is only ever expanded or hidden,
            // and only from code.
            skipCollapsed = true
            addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onSlide(bottomSheet: View, f1: Float) {
                    val value = mainSheetBehavior.run {
                        // Without a value here the offset falls back to -1.
                        // -1 while the sheet has no view yet.
                        calculateSlideOffset()
                    }
                    listViewModel.offset.value = value
                }

                // The preview's content may grow while it slides up; settled, it is laid out at its full height.
                override fun onStateChanged(bottomSheet: View, i: Int) {
                    if (i == BottomSheetBehavior.STATE_EXPANDED) bottomSheet.requestLayout()
                }
            })
        }
        binding2.apply {
            // Without overlapping rendering, the alpha and scale changes made on every offset
            // frame need no offscreen layer for these views.
            markerSheetPreview.forceHasOverlappingRendering(false)
            markerSheetHeader.forceHasOverlappingRendering(false)
        }

        binding2.markerSheetPreviewCompose.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )
        binding2.markerSheetCompose.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )
        // A tap toggles the detail sheet: expanded goes to collapsed, any other state to expanded.
        binding2.markerSheetContainer.setOnClickListener {
            if (mainSheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED) {
                mainSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED)
            } else {
                mainSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED)
            }
        }

        mapViewModel.showCoverageLive.observe(fragment.viewLifecycleOwner) {
            updateButtons()
        }

        listViewModel.sheetStateFlow.observe(fragment.viewLifecycleOwner) { mode ->
            backCallback.isEnabled = mode != BottomSheetBehavior.STATE_HIDDEN
        }
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            listViewModel.offsetAndHeight.collectLatest {

                // Offset runs from -1 (hidden) through 0 (collapsed) to 1 (expanded). E.g. offset
                // 0.5 and height 400: detail translationY 200, preview at 0 and scaled to 0.875,
                // header alpha 0; offset -0.5: preview pushed down 200, buttons at alpha 0.5.
                val (r, sv) = it
                val offset = r.toFloat()
                val height = sv
                binding2.markerSheetCompose.apply {
                    translationY = abs(offset - 1) * height
                }
                binding2.markerSheetPreview.apply {
                    translationY = if (offset > 0) 0f else abs(offset * height)
                    applyPreviewScale(offset = offset, max = 0.75f)
                }
                binding2.markerSheetHeader.apply {
                    // The header fades in over the top third of the range: 0 below 0.66, then 3
                    // times the excess, e.g. 0.8 gives 0.42 and 1 gives about 1.02.
                    alpha = if (offset < 0.66f) 0f else 3 * (offset - 0.66f)
                }
                // The collapsed detail lies over the preview: the preview's card and buttons take the taps there.
                binding2.markerSheetContainer.isClickable = offset > 0f
                (buttons + binding2.markerSelected3DButton).forEach { view ->
                    view.alpha = if (offset < 0f) 1f + offset else 1f
                }

                // The 3D tip is offered only at exactly collapsed, for an aircraft, and while the
                // 3D button's tag isn't true; any other offset dismisses a showing tip.
                if (offset == 0f) {
                    if (binding2.markerSelected3DButton.tag != true) {
                        if (mapViewModel.getSelectedMarker() is AircraftMarker) {
                            aircraftTip.showTip()

                        }
                    }
                } else {
                    if (aircraftTip.balloon.value.isShowing) {
                        aircraftTip.balloon.value.dismiss()
                    }
                }
                // The peek height follows the emitted height, so the collapsed detail sheet stands
                // that tall.
                mainSheetBehavior.peekHeight = it.second
            }
        }

        // Each layout change of the preview reports its current height to listViewModel.
        binding2.markerSheetPreviewCompose.addOnLayoutChangeListener { view, _, _, _, _, _, _, _, _ ->
            listViewModel.updatePreviewHeight(view.height)
        }
        // Buttons match a marker already selected when this is built.
        if (mapViewModel.getSelectedMarker() != null) {
            updateButtons()
        }
        binding2.markerSheetPreviewCompose.setContent {
            renderMarkerDetails(mapViewModel, true)
        }
        binding2.markerSheetCompose.setContent {
            renderMarkerDetails(mapViewModel, false)
        }

        // Registered against the view lifecycle, so the dispatcher drops the callback when the
        // fragment's view is destroyed.
        fragment.requireActivity().onBackPressedDispatcher.addCallback(fragment.viewLifecycleOwner, backCallback)
    }

    private fun takeMapScreenshot(fragment: Fragment) {
        // Nothing is captured without a view; capture and save run on the IO dispatcher in the
        // view's scope and are skipped if the fragment has lost its context.
        if (fragment.view != null) {
            Log.d("Share", "Taking map screenshot!")
            fragment.viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                val context = fragment.context
                if (context != null) {
                    context.captureWindow("globe") { context.saveBitmapToCache(it, "map.jpg") }
                }
            }
        }
    }

    private suspend fun showAircraft3DTipAfterDelay(balloon: Balloon) {
        // After half a second the balloon shows above the 3D button only if the detail sheet is
        // still collapsed (state 4), so no tip appears once the sheet has moved.
        delay(500)
        if (mainSheetBehavior.state == 4) {
            binding2.markerSelected3DButton.showAlignTop(balloon)
        }
    }

    /**
     * Scales around the bottom centre so the view shrinks toward its base; offsets at or below 0
     * keep full size, above 0 scale linearly toward max, e.g. offset 0.4 with max 0.75 gives 0.9.
     */
    private fun View.applyPreviewScale(offset: Float, max: Float) {
        pivotX = width / 2f
        pivotY = height.toFloat()
        scaleX = if (offset <= 0f) 1f else lerp(1f, max, offset)
        scaleY = if (offset <= 0f) 1f else lerp(1f, max, offset)
    }

    /** Opens the sheet fully on the selected marker's details. */
    fun expand() {
        mainSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED)
    }

    /**
     * Only an expanded sheet collapses; a hidden or collapsed sheet stays as it is.
     */
    override fun collapse() {
        if (mainSheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED) {
            mainSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED)
        }
    }

    override fun onStart() {
        mainSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN)
        previewSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN)
    }

    override fun onSelect(marker: MapMarker) {
        // An airport replaces any aircraft selection and dismisses the 3D tip; an aircraft clears
        // the airport. Either way the preview expands, and the detail sheet collapses unless
        // already expanded, so switching markers in an open sheet keeps it open.
        when (marker) {
            is AirportMarker -> {
                if (aircraftTip.balloon.value.isShowing) {
                    aircraftTip.balloon.value.dismiss()
                }
                menuViewModel.clearSelection()
                settingsViewModel.selectedAirport.value = marker.airport
            }

            is AircraftMarker -> {
                settingsViewModel.selectedAirport.value = null
                menuViewModel.selectAircraft(marker.aircraft)
            }
        }
        updateButtons()
        previewSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED)
        if (mainSheetBehavior.state != BottomSheetBehavior.STATE_EXPANDED) {
            mainSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED)
        }
    }

    /**
     * The setters store under other names: onSuccess sets onPreview, onChange sets onDismiss,
     * onError sets onOpen.
     */
    override fun onSuccess(block: () -> Unit) {
        onPreview = block
    }

    override fun onError(block: () -> Unit) {
        onOpen = block
    }

    override fun onChange(block: () -> Unit) {
        onDismiss = block
    }

    override fun onClose() = Unit

    @Composable
    fun renderTipContent(inPreview: Boolean) {
        FlightDetailScreen(
            inPreview,
            null,
            null,
            sheetViewModel.aircraftDetails,
            sheetViewModel.aircraftSettings,
            { fragment.onOpenAircraftDetails(it) },
            { fragment.onFilterByRegistration(it) },
            { onPreview() },
            {
                // Hiding the detail sheet goes through its state callback, which clears the
                // selection and runs the dismiss block.
                mainSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN)
                previewSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN)
            },
            SearchResultHandler(fragment),
        )
    }

    @Composable
    fun renderMarkerSheet(inPreview: Boolean) {
        val marker by sheetViewModel.airportDetails.observeAsState()
        val airportVm = obtainAirportViewModel()
        // Keyed on the marker, the effect restarts and observes the new airport's home setting
        // each time the airport marker changes.
        LaunchedEffect(marker) { marker?.let { airportVm.observeHomeSetting(it.airport) } }
        if (marker != null) AirportDetailScreen(
            inPreview,
            airportVm,
            fragment.onSearch,
            fragment.onSettings,
            { p -> MapFragmentDirections.airportDaylight(p).let { fragment.findNavController().navigate(it.actionId, it.toBundle()) } },
            fragment.showPurchase,
            { fragment.onRefresh(it) },
        )
    }

    @Composable
    fun renderMarkerDetails(viewModel: MapViewModel, inPreview: Boolean) {
        // Both compose views run this; the marker's type picks aircraft or airport content, and no
        // marker or any other type renders nothing inside the theme.
        val selectedMarker by viewModel.selectedLiveData.observeAsState()
        AppTheme {
            when (selectedMarker) {
                is AircraftMarker -> renderTipContent(inPreview)
                is AirportMarker -> renderMarkerSheet(inPreview)
                else -> Unit
            }
        }
    }
}
