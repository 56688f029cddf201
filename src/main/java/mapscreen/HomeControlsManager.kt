package mapscreen

import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import app.aircraft.AircraftManager
import app.compose.HomeUpgradeBanner
import app.compose.MapScreen
import app.map2.MapNavigationFragmentDirections
import app.map2.MapFragmentDirections
import app.map2.ShareLocationAction
import app.theme.PlaneFinderTheme
import app.auth.Feature
import app.map4.MapController
import app.map4.MapType
import auth.BaseControlsManager
import auth.MapBinding
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.data.auth.AuthState
import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import com.dorvenia.planefinder.ui.MainActivityViewModel
import com.dorvenia.planefinder.ui.map.MAP_3D_ENABLED
import com.dorvenia.planefinder.ui.map.MapFragment
import controls.MapControl
import kotlinx.coroutines.launch

/**
 * The home map's controls (the compass's click is MapControllerSetup's CameraTargetClickListener): the map mode button switches
 * between the 2D map and the 3D globe (GLOBE_MODE, otherwise the upsell), and a tap on the map
 * shows or hides the buttons. Its compose layer is the home MapScreen.
 */
open class HomeControlsManager(binding: MapBinding, fragment: MapFragment) : BaseControlsManager(binding, fragment) {

    private val mainViewModel: MainActivityViewModel = ViewModelProvider(
        fragment.requireActivity().viewModelStore,
        MainActivityViewModel.Factory
    )[MainActivityViewModel::class.java]

    var authState: AuthState? = null
        private set

    /** Whether the buttons are shown; a tap on the empty map flips it. */
    var controlsVisible = true
        private set

    override open val featureSet: Set<MapControl> =
        setOf(MapControl.COMPASS, MapControl.MAP_MODE, MapControl.BOOKMARKS, MapControl.LOCATE, MapControl.SHARE_LOCATION, MapControl.PLAYBACK)

    init {
        observeAuthState()
        // The saved places; the one chosen there comes back as jump_to_bookmark_place_key.
        binding.home?.bookmarksButton?.setOnClickListener { fragment.findNavController().navigate(R.id.action_mapFragment_to_bookmarksScreen) }
        binding.home?.shareLocationButton?.setOnClickListener(ShareLocationAction(fragment).let { share -> View.OnClickListener { share() } })
        // Global playback's setup sheet, which this map's MapScreen draws; its Start opens the map at that time.
        binding.home?.primaryFab?.setOnClickListener { mapViewModel.showPlaybackSetup() }
        // The home map's compose layer (the playback layout has its own): MapScreen, with the add sheet for a shared
        // My Flight, the receiver-wanted sheet (a tapped crowd marker) and Santa's sheet.
        binding.home?.composeLayer?.apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                PlaneFinderTheme {
                    MapScreen(
                        mapViewModel = mapViewModel,
                        playbackManager = AircraftManager.aircraftRepository,
                        onNavigateToMyFlights = { fragment.findNavController().navigate(MapFragmentDirections.actionMapToMyFlightsScreen(it)) },
                        onNavigateToPurchase = { fragment.findNavController().navigate(MapFragmentDirections.purchase(it.name)) },
                        // Global playback is the map opened at a time, as the app's ?ts= link opens it. The sheet's own
                        // dismissal waits for its hide, which this map's composition leaving now cancels: it is done here.
                        onNavigateToPlayback = { mapViewModel.viewModelScope.launch { mapViewModel.resetPlaybackState() }; fragment.onLocationChanged(it) },
                        onNavigateToReceiverForm = { fragment.findNavController().navigate(MapNavigationFragmentDirections.navigateOrEmpty()) },
                        onNavigateToFilters = { fragment.findNavController().navigate(MapNavigationFragmentDirections.navigate()) },
                    )
                }
            }
        }
        // The banner slot under the search bar: the upgrade banner, for a session with no paid feature.
        binding.home?.bannerContent?.setContent {
            PlaneFinderTheme { HomeUpgradeBanner(onNavigateToPurchase = { fragment.findNavController().navigate(MapFragmentDirections.purchase(null)) }) }
        }
    }

    private fun viewsOf(control: MapControl): List<View> = when (control) {
        MapControl.COMPASS -> listOf(binding.compassButton)
        MapControl.MAP_MODE -> listOf(binding.primaryMapButton)
        MapControl.BOOKMARKS -> listOf(binding.home?.bookmarksButton ?: binding.secondaryMapButton)
        MapControl.LOCATE -> listOf(binding.myLocationButton)
        MapControl.SHARE_LOCATION -> listOfNotNull(binding.home?.shareContainer)
        MapControl.PLAYBACK -> listOfNotNull(binding.home?.primaryFab)
    }

    override fun setAuthState(state: AuthState?) {
        authState = state
    }

    override fun setLoading(loading: Boolean) {
        mapViewModel.loadingState.value = loading
    }

    override fun setProfile(controller: MapController?) {}

    /** 1: switch between the 2D map and the globe; 2: the globe is not in the plan, so offer it. */
    override fun setTab(index: Int) {
        if (index != 1) {
            mainViewModel.showUpsell(Feature.GLOBE_MODE)
            return
        }
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            val to3D = binding.mapView.mode != MapType.MAP_3D
            SettingsDataStoreManager(fragment.requireContext()).putSetting(SettingsDataStoreManager.MAP_3D_ENABLED, to3D)
            fragment.setMapMode(if (to3D) MapType.MAP_3D else MapType.MAP_2D)
        }
    }

    /** The selection was cleared (ClearSelectionAndStopSound): the buttons show again. */
    override fun signIn() {
        controlsVisible = true
        refresh()
    }

    override fun refresh() {
        for (control in MapControl.values()) {
            val shown = controlsVisible && control in featureSet
            viewsOf(control).forEach { it.visibility = if (shown) View.VISIBLE else View.GONE }
        }
    }

    override fun toggle() {
        controlsVisible = !controlsVisible
        refresh()
    }
}
