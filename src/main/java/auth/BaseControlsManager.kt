/*
 * Hosts the map controls and keeps the map buttons in step with the auth state. Construction puts
 * MapControls, given this manager, into the binding's compose view. observeAuthState needs the
 * fragment's view to exist, because it reads viewLifecycleOwner. It collects auth state from the
 * activity-scoped view model, re-wires or hides the map buttons on each emission, then passes the
 * state to setAuthState.
 */
package auth

import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.search.SearchViewModel
import com.dorvenia.planefinder.PlaneFinderApplication
import com.dorvenia.planefinder.ui.MainActivityViewModel
import com.dorvenia.planefinder.ui.map.MapFragment
import com.dorvenia.planefinder.ui.map.MapViewModel
import android.view.View
import controls.MapControl
import app.auth.Feature
import kotlinx.coroutines.launch

abstract class BaseControlsManager(
    val binding: MapBinding,
    val fragment: MapFragment
) : AuthActions {

    val mapViewModel: MapViewModel by fragment.viewModels()
    /**
     * Scoped to the activity's store, so every fragment of that activity sees this same instance
     * and its auth state.
     */
    private val controlsViewModel: MainActivityViewModel = ViewModelProvider(
        fragment.requireActivity().viewModelStore,
        MainActivityViewModel.Factory
    )[MainActivityViewModel::class.java]

    private val authViewModel: SearchViewModel = ViewModelProvider(
        fragment,
        SearchViewModel.FACTORY
    )[SearchViewModel::class.java]

    open val enabled: Boolean = true

    open val featureSet: Set<MapControl> = emptySet()

    private class MapClickListener(val viewModel: AuthActions, val enabled: Boolean, val mapType: Int) :
        View.OnClickListener {
        override fun onClick(v: View) {
            // Both buttons pick the same tab: 1 when globe mode was on for the emission that built
            // this listener, 2 otherwise; mapType plays no part.
            viewModel.setTab(if (enabled) 1 else 2)
        }
    }

    override fun reset() {
    }

    override fun logout() {
    }

    override fun setTab(index: Int) {
    }

    init {
        // Ties disposal of the composition to the view tree's lifecycle, so it ends with the
        // fragment's view rather than on detach.
        binding.composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        binding.composeView.setContent {
            MapControls(this@BaseControlsManager)
        }
    }

    open fun onDestroyView() {
    }

    fun observeAuthState() {

        val viewLifecycleOwner = fragment.viewLifecycleOwner
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection restarts whenever the view lifecycle reaches CREATED again, and is
            // cancelled once that lifecycle is destroyed.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                controlsViewModel.authState.collect { state ->
                    val globeModeEnabled = state.hasFeature(Feature.GLOBE_MODE)
                    val mapButtons = listOf(binding.primaryMapButton, binding.secondaryMapButton)
                    // the map buttons are only wired up where the device supports them, otherwise hidden
                    if (PlaneFinderApplication.deviceOptions.is3DAvailable) {
                        for ((index, button) in mapButtons.withIndex()) {
                            // Replaces the earlier listener, so a click always uses the globe flag
                            // from the latest state.
                            button.setOnClickListener(
                                MapClickListener(
                                    this@BaseControlsManager,
                                    globeModeEnabled,
                                    index
                                )
                            )
                        }
                    } else {
                        for (button in mapButtons) {
                            button.visibility = View.GONE
                        }
                    }
                    setAuthState(state)
                }
            }
        }
    }
}
