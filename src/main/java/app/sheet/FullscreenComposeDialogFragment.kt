/*
 * Provides a base full-screen dialog fragment that draws edge to edge and hosts a Compose body
 * supplied by subclasses through content(). onCreateView turns off decor fitting, installs
 * WindowInsetsListener on the decor view, obtains the activity-scoped MainActivityViewModel,
 * captures the NavController and can lock the activity's orientation. onDestroyView restores the
 * orientation saved at that point.
 */
package app.sheet

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.ui.MainActivityViewModel
import com.dorvenia.planefinder.utils.WindowInsetsListener
import androidx.compose.ui.platform.ViewCompositionStrategy

abstract class FullscreenComposeDialogFragment : DialogFragment() {
    lateinit var viewModel: MainActivityViewModel
    private lateinit var navController: NavController
    /**
     * Holds the orientation in effect before locking; it stays null when shouldLockOrientation
     * returns false, so onDestroyView then changes nothing.
     */
    private var savedOrientation: Int? = null

    open fun shouldLockOrientation(): Boolean = false

    abstract fun content(): @Composable () -> Unit

    fun getNavController(): NavController = navController

    override fun getTheme(): Int = R.style.FullscreenDialogTheme

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Both !! require the dialog and its window to exist by the time the view is created.
        WindowCompat.setDecorFitsSystemWindows(dialog?.window!!, false)

        ViewCompat.setOnApplyWindowInsetsListener(dialog?.window!!.decorView, WindowInsetsListener())

        // Scoped to the activity's ViewModelStore, so this dialog shares the MainActivityViewModel
        // instance held there instead of creating its own.
        viewModel = ViewModelProvider(
            requireActivity().viewModelStore,
            MainActivityViewModel.viewModelInitializer,
            CreationExtras.Empty
        ).get(MainActivityViewModel::class.java)
        navController = findNavController()

        if (shouldLockOrientation()) {
            savedOrientation = activity?.requestedOrientation
            // SCREEN_ORIENTATION_LOCKED holds whatever orientation the screen has at this moment.
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LOCKED
        }

        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                SheetHost(dialog?.window, onDismiss = { dismiss() }) { content()() }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        savedOrientation?.let { activity?.requestedOrientation = it }
    }
}
