package app.map2

import android.location.Location
import android.util.Log
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import com.dorvenia.planefinder.utils.ContextUtils
import app.map4.MapController
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

/**
 * Must be built while the fragment has a view, since init reads viewLifecycleOwner, which throws
 * without one.
 */
class UserLocationTracker(
    private val map: MapController,
    private val fragment: Fragment,
    private val settings: SettingsDataStoreManager
) : DefaultLifecycleObserver {

    val viewModel: MapViewModel by fragment.viewModels()

    init {
        // Watch for pause to capture last known location
        fragment.viewLifecycleOwner.lifecycle.addObserver(this)
    }

    fun setLocationTracking(isEnabled: Boolean) {
        // The loading state, the location fetch and the airport cache all follow this one flag. It
        // is true only when tracking is requested and the permission is granted.
        val locationPermissionEnabled = isEnabled && ContextUtils.hasLocationPermission(fragment)
        // Tell the loading state we're waiting for the location
        viewModel.loadingState.setLoading(locationPermissionEnabled)
        if (locationPermissionEnabled) {
            requestLastLocation { location ->
                updateLocation(location)
            }
        }
        viewModel.airportCache.also {
            if (locationPermissionEnabled) {
                it.attach(map)
            } else {
                it.detach()
            }
            it.active = locationPermissionEnabled
        }
    }

    fun requestLastLocation(
        operation: (Location) -> Unit
    ) {
        viewModel.locationSource.requestLastLocation(operation)
    }

    fun addInitialResultObserver(
        onInitialResult: (Location) -> Unit
    ) {
        // Drop out if we're not waiting for the location
        if (viewModel.loading.value != true) {
            return
        }

        // Without a view, viewLifecycleOwner would throw below.
        fragment.view ?: return
        // The flag is shared with the listener, so it survives between invocations and flips only
        // once.
        val isFirstResult = Ref.BooleanRef().apply { element = true }

        // Remove all existing observers
        removeLocationObservers()

        // Start listening for new locations
        Log.d("Location", "registering observer")
        viewModel.locationSource.observe(
            // Bind to the view lifecycle
            fragment.viewLifecycleOwner,
            app.map2.LocationUpdateListener(isFirstResult, onInitialResult, this)
        )
    }

    fun removeLocationObservers() {
        viewModel.locationSource.let { liveData ->
            if (liveData.hasObservers()) {
                Log.d("Location", "de-registering observer")
                // Only remove the observers bound to the view lifecycle
                liveData.removeObservers(fragment.viewLifecycleOwner)
            }
        }
    }

    private class LocationUpdateListener(
        private val isFirstResult: Ref.BooleanRef,
        private val onInitialResult: (Location) -> Unit,
        private val tracker: UserLocationTracker
    ) : (Location?) -> Unit {
        override fun invoke(location: Location?) {
            if (location == null) {
                return
            }

            // Process this result in a different way if it's the first one
            if (isFirstResult.element) {
                // First result since the observer was registered
                onInitialResult(location)

                // Make sure this doesn't fire again
                isFirstResult.element = false
            } else {
                // Later results just update the location
                tracker.updateLocation(location)
            }
        }
    }

    fun updateLocation(location: Location) {
        UserLocationManager.latestLatLng = LatLng(location.latitude, location.longitude)
        // Nothing to update unless we're tracking
        if (!viewModel.airportCache.active) {
            return
        }

        // Only a strictly newer fix replaces the cached one. With a cached time of 1000, a fix at
        // 1000 is ignored.
        viewModel.airportCache.takeIf {
            // If we're tracking and we have a newer position then update it
            it.active && it.location.time < location.time
        }?.run {
            this.location = location
            applyUpdates()
        }

        val bearing = location.bearing
        viewModel.airportCache.holder?.let { markerHolder ->
            if (bearing != 0f && !viewModel.airportCache.markerVisible) {
                // We have a bearing now, so switch to the marker with a bearing
                markerHolder.icon = BearingIcon.resolve(R.drawable.location_marker_bearing)
                viewModel.airportCache.markerVisible = true
            }
            markerHolder.bearing = bearing
        }
    }

    /**
     * While tracking, the location marker is drawn only when the last fix lies inside [bounds], the
     * map's visible area (the globe would otherwise show a fix from its far side).
     */
    fun checkUserLocationOnBounds(bounds: LatLngBounds) {
        val marker = viewModel.airportCache
        if (!marker.active || marker.location.latitude == 0.0 || marker.location.longitude == 0.0) return
        marker.mapMarker?.isVisible = bounds.contains(marker.position)
    }

    /** The map fragment's names for tracking on/off, following and one-off location requests. */
    fun setEnabled(enabled: Boolean) = setLocationTracking(enabled)

    fun startUpdates(onInitialResult: (Location) -> Unit) = addInitialResultObserver(onInitialResult)

    fun stopUpdates() = removeLocationObservers()

    fun requestLocation(operation: (Location?) -> Unit) = requestLastLocation { operation(it) }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        fragment.viewLifecycleOwner.lifecycle.removeObserver(this)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        // Nothing is saved if no location was ever received. The write runs in the fragment's
        // scope, not the view's.
        viewModel.locationSource.value?.let { location ->
            Log.d("Location", "caching location")
            fragment.lifecycleScope.launch {
                updateDataStore(
                    SettingsDataStoreManager.getSettingsDataStore(settings.context),
                    TimezoneLocationUpdate(
                        location.latitude,
                        location.longitude,
                        null
                    )
                )
            }
        }
    }

    companion object {
        var ORIGIN: LatLng by UserLocationManager::ORIGIN

        /**
         * Use this to observe a stream of location specific data
         */
        fun UserLocationTracker.observeLocationUpdates(
            observer: (Location) -> Unit
        ) {
            // Bound to the view lifecycle, so delivery stops when the view is destroyed.
            viewModel.locationSource.observeIf(
                fragment.viewLifecycleOwner,
                ValueFilter(1)
            ) { observer(it) }
        }
    }

}
