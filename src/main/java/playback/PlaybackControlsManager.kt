package playback

import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import app.aircraft.AircraftManager
import app.map2.MapFragmentDirections
import app.map2.MapNavigationFragmentDirections
import app.screen.PlaybackComposeLayer
import auth.MapBinding
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.ui.map.MapFragment
import controls.MapControl
import kotlinx.coroutines.flow.first
import mapscreen.HomeControlsManager

/**
 * The global playback map's controls: the home map's compass and 2D/3D switch, without the share
 * button, and always shown (a tap on the map does not hide them during playback); the playback bar
 * and its setup sheet are composed into the playback layout's playback layer on the global playback clock.
 */
class PlaybackControlsManager(binding: MapBinding, fragment: MapFragment) : HomeControlsManager(binding, fragment) {

    override val featureSet: Set<MapControl> =
        setOf(MapControl.COMPASS, MapControl.MAP_MODE, MapControl.BOOKMARKS, MapControl.LOCATE)

    init {
        binding.playback!!.playbackLayer.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        binding.playback.playbackLayer.setContent {
            val playbackManager = AircraftManager.aircraftRepository
            // The bar's close and the end dialog's exit stop playback: the map leaves it for the live map, as Back does.
            LaunchedEffect(playbackManager) {
                playbackManager.stopped.first { it }
                val nav = fragment.findNavController()
                // A playback map that a link opened alone gives way to a live one.
                if (nav.previousBackStackEntry != null) nav.popBackStack()
                else nav.navigate(R.id.mapFragment, null, NavOptions.Builder().setPopUpTo(R.id.mapFragment, true).build())
            }
            PlaybackComposeLayer(
                mapViewModel = mapViewModel,
                playbackManager = playbackManager,
                onSearchClick = { fragment.search.panel.setVisible(true) },
                onNavigateToPurchase = { fragment.findNavController().navigate(MapFragmentDirections.purchase(it.name)) },
                onNavigateToFilters = { fragment.findNavController().navigate(MapNavigationFragmentDirections.navigate()) },
                // The bar's tap and the end of history's "update date/time" open the setup sheet on this map.
                onNavigatePop = { mapViewModel.showPlaybackSetup() },
            )
        }
    }

    override fun toggle() = refresh()
}
