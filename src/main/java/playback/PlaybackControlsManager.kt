package playback

import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.navigation.fragment.findNavController
import app.aircraft.AircraftManager
import app.map2.MapFragmentDirections
import app.map2.MapNavigationFragmentDirections
import app.map4.MapController
import app.screen.PlaybackComposeLayer
import auth.BaseControlsManager
import auth.MapBinding
import com.dorvenia.planefinder.data.auth.AuthState
import com.dorvenia.planefinder.ui.map.MapFragment

/**
 * The map controls in global playback: the playback bar and its setup sheet, composed into the
 * playback layout's playback layer on the global playback clock.
 */
class PlaybackControlsManager(binding: MapBinding, fragment: MapFragment) : BaseControlsManager(binding, fragment) {

    init {
        binding.playback!!.playbackLayer.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        binding.playback.playbackLayer.setContent {
            PlaybackComposeLayer(
                mapViewModel = mapViewModel,
                playbackManager = AircraftManager.aircraftRepository,
                onSearchClick = { fragment.search.panel.setVisible(true) },
                onNavigateToPurchase = { fragment.findNavController().navigate(MapFragmentDirections.purchase(it.name)) },
                onNavigateToFilters = { fragment.findNavController().navigate(MapNavigationFragmentDirections.navigate()) },
                onNavigatePop = { fragment.findNavController().popBackStack() },
            )
        }
    }

    override fun setAuthState(state: AuthState) {
    }

    override fun setLoading(loading: Boolean) {
    }

    override fun setProfile(controller: MapController) {
    }

    override fun signIn() {
    }

    override fun refresh() {
    }

    /** A tap on the map never hides the playback controls. */
    override fun toggle() {
    }
}
