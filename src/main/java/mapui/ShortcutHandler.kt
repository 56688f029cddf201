package mapui

import android.location.Location
import android.widget.Toast
import androidx.lifecycle.LifecycleOwner
import app.aircraft.AircraftManager
import app.aircraft.AircraftRegistry
import app.map2.NearestAirportHost
import app.map2.NearestMarkerCallbacks
import app.map2.SelectSantaContinuation
import app.map2.MarkerLabelUpdater
import app.map2.UserLocationTracker
import app.map5.MapMarker
import com.dorvenia.planefinder.ui.map.MapFragment
import kotlinx.coroutines.flow.first

/**
 * The launcher shortcuts of the home map (the map's actionName argument, see LocationPermissionCollection):
 * centre on the user, the airport nearest to the user, or Santa. A found marker is selected with the map moved to it
 * (MarkerLabelUpdater);
 * otherwise a message shows.
 */
class ShortcutHandler(private val fragment: MapFragment) : NearestAirportHost, NearestMarkerCallbacks {

    enum class Action {
        MY_LOCATION, NEAREST_AIRPORT, SELECT_SANTA;

        companion object {
            /** The action a shortcut names; null for an unknown name. */
            fun fromName(name: String): Action? = values().firstOrNull { it.name == name }
        }
    }

    val userLocation: UserLocationTracker get() = fragment.userLocation
    val lifecycleOwner: LifecycleOwner get() = fragment.viewLifecycleOwner
    @Suppress("UNCHECKED_CAST")
    val permissionSupplier = app.map2.MapFragmentDataSupplier(fragment) as () -> Boolean
    val toastHandler: (Int) -> Unit = { Toast.makeText(fragment.requireContext(), it, Toast.LENGTH_LONG).show() }

    /** Santa is looked up once the feed has answered: on a fresh start the registry is empty until the first poll. */
    suspend fun selectSanta() {
        if (AircraftRegistry.getAll().isEmpty()) AircraftManager.aircraftUpdates.first { it is AircraftManager.AircraftUpdate.DataUpdate<*> }
        SelectSantaContinuation(this).selectSanta()
    }

    fun centerOn(location: Location) = fragment.centerOnLocation(location, true)

    override fun onFound(marker: MapMarker, zoom: Float?) = onNearest(marker, zoom)

    override fun onNotFound(message: Int) = toastHandler(message)

    override fun onNearest(marker: MapMarker, zoom: Float?) = MarkerLabelUpdater(fragment)(marker, zoom)

    override fun onError(message: Int) = toastHandler(message)
}
