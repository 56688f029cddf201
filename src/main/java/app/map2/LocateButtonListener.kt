package app.map2

import android.content.Context
import android.content.Intent
import android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS
import android.view.View
import androidx.core.location.LocationManagerCompat
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.maps.model.LatLng
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.ui.map.MapFragment
import com.dorvenia.planefinder.utils.hasLocationPermission
import geo.GeoUtils
import kotlinx.coroutines.launch
import android.location.LocationManager

/**
 * Handles taps on the locate button.
 *
 * * Re-centring on the last known location when one is available
 * * Obtaining a new location when the location permission is held
 * * Requesting the permission, or asking to turn on location services
 */
class LocateButtonListener(private val fragment: MapFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        // Re-centre on the last known location...
        if (fragment.userLocation.viewModel.loading.value == true) {
            // The loading flag being true is what selects this branch. A null location here makes
            // the tap do nothing.
            val knownLocation = fragment.userLocation.viewModel.locationSource.value
            with(knownLocation) {
                if (this != null) {
                    val newCentre = LatLng(latitude, longitude)
                    val currentCentre = fragment.mapViewModel.currentCameraPosition.target
                    val distance = GeoUtils.distance(currentCentre, newCentre)
                    // Close to the camera target, only the camera moves to the user. Farther away,
                    // the camera goes to the saved centre and the location is also processed as a
                    // saved one.
                    if (distance <= 100.0) {
                        fragment.lifecycleScope.launch {
                            animateCamera(CenterOnUser(fragment))
                        }
                    } else {
                        fragment.lifecycleScope.launch {
                            animateCamera(SavedCentre(fragment))
                        }
                        // The animation is only launched at this point and may still be running
                        // when the location is handled.
                        fragment.handleNewLocation(this, fromSavedLocation = true)
                    }
                }
            }
        }

        // Obtain new location...
        else if (fragment.hasLocationPermission()) {
            // Runs in lifecycleScope, so it is cancelled when the fragment's lifecycle is
            // destroyed.
            fragment.lifecycleScope.launch {
                fragment.getLastKnownLocationAndObserveUpdates()
            }
        }

        // Requesting the permission, or asking to turn on location services...
        else {
            val locationManager =
                fragment.requireContext().getSystemService(Context.LOCATION_SERVICE) as LocationManager
            // With location services on, only the permission is missing, so it is requested. With
            // services off, the dialog offers the system location settings instead.
            if (LocationManagerCompat.isLocationEnabled(locationManager)) {
                fragment.permissionLauncher.launch(MapFragment.locationPermissions)
            } else {
                fragment.showPermissionDeniedDialog(
                    R.string.location_disabled_dialog_message,
                    Intent(ACTION_LOCATION_SOURCE_SETTINGS)
                )
            }
        }
    }
}
