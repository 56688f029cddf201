/*
 * Links a bottom sheet to the playback view model in both directions. Sheet slides and settled
 * states are pushed into the view model, and the view model's state and progress are fed back into
 * the sheet, the bookmarks layout and the map height. Construction registers the sheet callback
 * and mounts four Compose views. It defers the peek height and the view-model observers until the
 * root is first laid out. Sizes are dp values converted with the system density, each computed
 * lazily on first use.
 */
package app.singleflight

import android.animation.ValueAnimator
import android.content.res.Resources
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import app.ui.speedmenu.PlaybackSpeedMenu
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import app.databinding.map.FragmentMapBaseBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.ui.sfp.SingleFlightPlaybackFragment
import com.dorvenia.planefinder.ui.sfp.SingleFlightPlaybackViewModel
import kotlinx.coroutines.launch
import kotlin.math.abs
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.theme.AppTheme
import app.ui.speedmenu.Content as FullscreenPlaybackWatermark
import app.ui.filter.PlaybackScreen
import app.ui.filter.SfpPreview as FullscreenPlaybackContent

/**
 * Owns the BottomSheetBehavior, Compose overlay setup, layout listener,
 * animation helpers, and sheet state synchronisation.
 */
class SingleFlightSheetController(
    val binding: FragmentMapBaseBinding,
    val fragment: SingleFlightPlaybackFragment,
) {
    /**
     * Full display height in pixels, from which the map height shrinks as the sheet expands.
     */
    private val maxMapHeight =
        lazy {
            fragment.resources.displayMetrics.heightPixels
        }
    /**
     * Peek height of 672 dp in pixels, e.g. 1344 px at density 2.
     */
    private val peekHeight =
        lazy {
            (672 * Resources.getSystem().displayMetrics.density).toInt()
        }
    private val expandedHeight =
        lazy {
            (800 * Resources.getSystem().displayMetrics.density).toInt()
        }
    private val hiddenOffset =
        lazy {
            (48 * Resources.getSystem().displayMetrics.density).toInt()
        }

    /**
     * The viewModels delegate is lazy and owned by the fragment, so this is the fragment's own
     * instance, created on first read.
     */
    val viewModel: SingleFlightPlaybackViewModel by fragment.viewModels()

    /**
     * BottomSheetBehavior.from throws unless frameOverlay is a CoordinatorLayout child with a
     * BottomSheetBehavior.
     */
    private val sheetBehavior: BottomSheetBehavior<FrameLayout> =
        BottomSheetBehavior.from(binding.frameOverlay)

    var isInitialized = true

    init {
        // With hiding disabled the sheet cannot be dragged out of view and stops at its peek
        // height.
        sheetBehavior.isHideable = false
        sheetBehavior.isFitToContents = true

        sheetBehavior.addBottomSheetCallback(
            object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onSlide(
                    bottomSheet: View,
                    slideOffset: Float,
                ) {
                    viewModel.progressFraction.value = slideOffset
                    if (slideOffset >= 0f) {
                        // The range is expanded minus peek height. At density 2 that is 1600 -
                        // 1344 = 256 px, so an offset of 0.5 lifts the bookmarks by 128 px.
                        // Negative offsets leave the translation unchanged.
                        val range = expandedHeight.value - getPeekHeight()
                        binding.bookmarksLayout.translationY = -(abs(slideOffset) * range)
                    }
                }

                override fun onStateChanged(
                    bottomSheet: View,
                    newState: Int,
                ) {
                    // Only the settled collapsed and expanded states are forwarded; dragging and
                    // settling states are ignored.
                    if (newState in arrayOf(BottomSheetBehavior.STATE_COLLAPSED, BottomSheetBehavior.STATE_EXPANDED)) {
                        viewModel.stateIndex.value = newState
                        // Expanding remembers the expanded sheet, and collapsing forgets it. Both
                        // run in the view model's scope.
                        if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                            viewModel.viewModelScope.launch(block = SheetStateEnableCoroutine(viewModel))
                        } else if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                            viewModel.viewModelScope.launch(block = SheetStateDisableCoroutine(viewModel))
                        }
                    }
                }
            },
        )

        // Set content view
        setComposeContent(binding.playbackSheetContent) {
            // The history callback builds a new FlightHistoryLauncher with 0 and invokes it each
            // time it fires.
            PlaybackScreen(fragment.args.playbackId, viewModel, TimelineNavigation(fragment), { FlightHistoryLauncher(0, fragment)() }, fragment.closeClickListener)
        }

        setComposeContent(binding.fullscreenPlaybackContent) {
            FullscreenPlaybackContent()
        }

        setComposeContent(binding.fullscreenPlaybackWatermark) {
            FullscreenPlaybackWatermark()
        }

        setComposeContent(binding.composeLayer) {
            PlaybackSpeedMenu.ShowSpeedMenu(viewModel, currentComposer, 1)
        }

        // Set the peek height once the root is laid out, then follow the view model's sheet state
        binding.root.addOnLayoutChangeListener(
            object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int,
                ) {
                    // Removing itself first makes the listener run only once, on the first layout.
                    v.removeOnLayoutChangeListener(this)

                    // Set the sheet's peek height
                    sheetBehavior.peekHeight = getPeekHeight()

                    // Ensure the bookmarks layout bottom margin matches the peek height
                    val bookmarkLayoutParams = binding.bookmarksLayout.layoutParams as ViewGroup.MarginLayoutParams
                    bookmarkLayoutParams.bottomMargin = getPeekHeight()

                    // Each emitted state is applied to the sheet, and the bookmarks are
                    // repositioned with zero duration.
                    viewModel.stateIndexView.observe(fragment.viewLifecycleOwner) { state ->
                        sheetBehavior.state = state
                        animateMapTranslation(false)
                    }

                    viewModel.progressState.observe(fragment.viewLifecycleOwner) { progress ->
                        updateMapHeight(progress)
                    }
                }
            },
        )
    }

    /**
     * Returns the peek height in pixels, computing the lazy value on the first call.
     */
    fun getPeekHeight(): Int = peekHeight.value

    /** Shows the playback sheet outside fullscreen mode, and the fullscreen panel in it. */
    fun setControlsVisible(visible: Boolean) {
        binding.frameOverlay.visibility = if (visible) View.VISIBLE else View.GONE
        binding.sheetContainer.visibility = if (visible) View.GONE else View.VISIBLE
        // Repositions the bookmarks over 200 ms after the visibility switch.
        animateMapTranslation(true)
    }

    /** Moves the sheet to [state], a BottomSheetBehavior state. */
    fun applyState(state: Int) {
        sheetBehavior.state = state
    }

    /**
     * Fades the bookmarks layout over 200 ms, only when screen_class is 0 or below. The target
     * alpha is 1 when expanded, else 0. After the intro it runs from that target down to 0; before
     * it, from 0 up to the target. Example: expanded before the intro fades from 0 to 1.
     */
    fun animateAllActionsAlpha() {
        if (fragment.resources.getInteger(R.integer.screen_class) > 0) {
            return
        }
        val introFinished = viewModel.introFinishedView.value == true
        val expanded = viewModel.stateIndexView.value in arrayOf(BottomSheetBehavior.STATE_EXPANDED)
        val alpha = if (expanded) 1f else 0f

        val animator =
            ValueAnimator.ofFloat(
                if (introFinished) alpha else 0f,
                if (!introFinished) alpha else 0f,
            )
        animator.setDuration(200)
        animator.addUpdateListener { animation ->
            binding.bookmarksLayout.alpha = animation.animatedValue as Float
        }
        animator.start()
    }

    /**
     * Moves the bookmarks layout, not the map. After the intro it sits at peek minus 48 dp, e.g.
     * 1344 - 96 = 1248 px at density 2. Otherwise it rests at 0 when collapsed and rises by
     * expanded minus peek in every other state.
     */
    fun animateMapTranslation(animated: Boolean) {
        val introFinished = viewModel.introFinishedView.value == true
        val initialOffset = getPeekHeight() - hiddenOffset.value

        val offset =
            if (sheetBehavior.state == BottomSheetBehavior.STATE_COLLAPSED) {
                0f
            } else {
                -(expandedHeight.value - getPeekHeight()).toFloat()
            }

        binding.bookmarksLayout
            .animate()
            .setDuration(if (animated) 200L else 0L)
            .translationY(
                if (introFinished) {
                    initialOffset.toFloat()
                } else {
                    offset
                },
            )
    }

    /**
     * Only when screen_class is 0 or below, shrinks the map linearly: height = display height -
     * progress × (800 dp - 48 dp). At density 2 on a 2400 px display, progress 0.5 gives 2400 -
     * 0.5 × 1504 = 1648 px. Null progress counts as 0 and keeps the full height.
     */
    fun updateMapHeight(progress: Float?) {
        val screenClass = fragment.resources.getInteger(R.integer.screen_class)
        if (screenClass > 0) {
            return
        }

        val heightDp = 48
        val maxDiff = expandedHeight.value - (heightDp * Resources.getSystem().displayMetrics.density).toInt()
        val diff = (progress ?: 0f) * maxDiff
        val targetHeight = maxMapHeight.value - diff.toInt()
        val map = binding.map
        // A map view without layout params throws here, because the height has nowhere to be
        // stored.
        val mapParams = map.layoutParams ?: throw NullPointerException("null cannot be cast to non-null type android.view.ViewGroup.LayoutParams")
        mapParams.height = targetHeight
        // Reassigning layoutParams requests a new layout so the height change takes effect.
        map.layoutParams = mapParams
    }

    companion object {
        @JvmStatic
        fun setComposeContent(
            view: ComposeView,
            content: @Composable () -> Unit,
        ) {
            // Disposal follows the view-tree lifecycle, so each composition lives as long as the
            // fragment's view rather than the window attachment.
            view.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            view.setContent {
                // Every overlay renders inside the dark app theme.
                AppTheme(dark = true) {
                    content()
                }
            }
        }
    }
}
