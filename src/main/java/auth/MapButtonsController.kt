package auth

import airport.AirportViewModel
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import android.view.View
import app.aircraft.AircraftManager
import app.aircraft.ui.AircraftViewModel
import app.map2.MarkerSheetViewModel
import app.map5.AircraftMarker
import app.map5.AirportMarker
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.dorvenia.planefinder.PlaneFinderApplication
import com.dorvenia.planefinder.ui.map.MapFragment
import com.dorvenia.planefinder.ui.map.MapViewModel

abstract class MapButtonsController(val binding: MapBinding, fragment: MapFragment) :
    ButtonsManager {

    val mapViewModel: MapViewModel by fragment.viewModels()
    val listViewModel: MarkerSheetViewModel by fragment.viewModels()
    /**
     * Both view models use the fragment's store and creation extras, so they are shared with other
     * fragment-scoped users of the same class.
     */
    val menuViewModel: AircraftViewModel = ViewModelProvider(
        fragment.viewModelStore,
        AircraftViewModel.viewModelFactory,
        fragment.defaultViewModelCreationExtras
    )[AircraftViewModel::class.java]

    val settingsViewModel: AirportViewModel = ViewModelProvider(
        fragment.viewModelStore,
        AirportViewModel.viewModelFactory,
        fragment.defaultViewModelCreationExtras
    )[AirportViewModel::class.java]

    /**
     * Until this is true, a pending poll does not hide the secondary action button.
     */
    var isInitialized = false

    val buttons: List<FloatingActionButton>


    init {
        if (!PlaneFinderApplication.deviceOptions.is3DAvailable) {
            binding.secondaryMapButton.visibility = View.GONE
        }

        buttons = listOf(
            binding.primaryActionButton,
            binding.secondaryActionButton
        )
        for (button in buttons) {
            // Lets alpha changes skip the offscreen layer.
            button.forceHasOverlappingRendering(false)
        }

        // Requires the fragment's view to exist, and the observer below is removed when that view
        // is destroyed.
        val viewLifecycleOwner = fragment.viewLifecycleOwner


        // selected aircraft
        menuViewModel.aircraftLiveData.observe(viewLifecycleOwner) { aircraft ->
            binding.onAircraftChanged(aircraft)
        }
    }

    /** The sheet's settled state (a BottomSheetBehavior state), which the map reads before a new selection. */
    fun bottomSheet(): MarkerSheetViewModel = listViewModel

    /** A tap on the map while a marker is selected folds the sheet back to its preview. */
    abstract fun collapse()

    /**
     * With no selected marker, or a marker that is neither aircraft nor airport, visibility is
     * left unchanged.
     */
    fun updateButtons() {
        mapViewModel.getSelectedMarker()?.let { marker ->
            if (marker is AircraftMarker) {
                for (button in buttons) {
                    button.visibility = View.VISIBLE
                }
                // Both buttons are shown first, so this can only hide the secondary one
                // afterwards.
                if (isInitialized) {
                    if (AircraftManager.hasPendingPoll()) {
                        binding.secondaryActionButton.visibility = View.GONE
                    }
                }
            } else if (marker is AirportMarker) {
                for (button in buttons) {
                    button.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Set from the map mode: true on the 3D globe. The home sheet offers its "view in 3D" button
     * only while this is false.
     */
    var isEnabled = true

    /** The map's handlers for the sheet being closed, following the aircraft and fitting the view. */
    fun setOnCloseListener(block: () -> Unit) = onChange(block)

    fun setOnFollowListener(block: () -> Unit) = onSuccess(block)

    fun setOnRecenterListener(block: () -> Unit) = onError(block)
}
