/*
 * Provides a base bottom-sheet dialog fragment whose body is a Compose tree supplied by subclasses
 * through content(). onCreateView captures the NavController and hosts the content in SheetHost
 * with dismiss and collapse actions. onViewCreated then clears the sheet container's background
 * and sets both the peek height and the half-expanded stop to 55% of the screen height. Slide
 * offsets flow out through sheetOffsetFlow, and state changes switch the status bars to a light
 * appearance only when the sheet is fully expanded in light mode.
 */
package app.sheet

import android.app.Dialog
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dorvenia.planefinder.utils.ResourcesManager
import androidx.compose.ui.platform.ViewCompositionStrategy

abstract class BottomSheetComposeFragment : BottomSheetDialogFragment() {
    /**
     * Assigned in onCreateView, so it is uninitialized until the view is created.
     */
    lateinit var navController: NavController

    /**
     * Used both as a pixel fraction for peekHeight and as halfExpandedRatio; on a 2000 px tall
     * screen the peek is 1100 px.
     */
    private val peekRatio = 0.55f
    private val sheetOffset = MutableLiveData<Float>(0f)
    /**
     * Repeated offsets are dropped, so observers see a value only when it differs from the
     * previous one.
     */
    val sheetOffsetFlow = sheetOffset.distinctUntilChanged()

    /**
     * Lazy, so resources are read on first use in onViewCreated rather than at construction,
     * before the fragment is attached.
     */
    private val screenHeight: Int by lazy { resources.displayMetrics.heightPixels }

    abstract fun content(): @Composable () -> Unit

    private val sheetCallback =
        object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(
                bottomSheet: View,
                slideOffset: Float,
            ) {
                sheetOffset.value = slideOffset
            }

            override fun onStateChanged(
                bottomSheet: View,
                newState: Int,
            ) {
                // Other states, such as dragging, settling or hidden, leave the status bars as
                // they are.
                when (newState) {
                    BottomSheetBehavior.STATE_EXPANDED -> setLightStatusBars(light = true)
                    BottomSheetBehavior.STATE_COLLAPSED, BottomSheetBehavior.STATE_HALF_EXPANDED -> setLightStatusBars(light = false)
                }
            }
        }

    fun setLightStatusBars(light: Boolean) {
        // The !! throws if the dialog or its window is null, so this may only be called while the
        // dialog exists.
        val window = dialog?.window!!
        val decorView = window.decorView

        val insetsCompat = WindowInsetsControllerCompat(window, decorView)
        // A light status-bar appearance is requested only when light is true and the app is not in
        // dark mode; expanding in dark mode still yields false.
        val shouldBeDark = light && !ResourcesManager.isDarkMode()

        insetsCompat.isAppearanceLightStatusBars = shouldBeDark
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        ComposeBottomSheetDialog(
            requireContext(),
            theme,
        )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        navController = findNavController()

        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // onCollapse sets STATE_COLLAPSED, which fires onStateChanged and so resets the
                // status bars; if the dialog is not a BottomSheetDialog, the safe casts make it do
                // nothing.
                SheetHost(dialog?.window, onDismiss = { dismiss() }, onCollapse = { (dialog as? BottomSheetDialog)?.behavior?.state = BottomSheetBehavior.STATE_COLLAPSED }) { content()() }
            }
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        // view.parent is cast without a check, so the ComposeView must already be attached to the
        // sheet container when this runs.
        val parent = view.parent as View
        parent.setBackgroundTintMode(PorterDuff.Mode.CLEAR)
        parent.setBackgroundTintList(ColorStateList.valueOf(Color.TRANSPARENT))
        parent.setBackgroundColor(Color.TRANSPARENT)

        (dialog as BottomSheetDialog).behavior.apply {
            // Turning off fit-to-contents is what lets halfExpandedRatio take effect, giving a
            // half-expanded stop between the peek and full height.
            isFitToContents = false
            peekHeight = (screenHeight * peekRatio).toInt()
            halfExpandedRatio = peekRatio
            addBottomSheetCallback(sheetCallback)
        }

        // Starts with the appearance used for the collapsed state, before any state-change
        // callback fires.
        setLightStatusBars(light = false)
    }
}
