package mapscreen

import android.content.Intent
import android.location.Location
import android.provider.Settings
import androidx.lifecycle.LifecycleOwner
import app.map2.UserLocationTracker
import com.dorvenia.planefinder.R

/**
 * The locate-me button: asks for the location permission when it is missing, asks to turn the
 * location services on when they are off, and otherwise centres on the user's location.
 */
class LocationButtonController(
    private val owner: LifecycleOwner,
    private val tracker: UserLocationTracker,
    private val onLocation: (Location) -> Unit,
    private val requestPermission: () -> Unit,
    private val showDeniedDialog: (Int, Intent?) -> Unit
) {
    fun onClick() {
        if (!tracker.hasPermission()) {
            requestPermission()
            return
        }
        if (!tracker.isLocationServiceEnabled()) {
            showDeniedDialog(
                R.string.location_disabled_dialog_message,
                Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
            )
            return
        }
        tracker.setEnabled(true)
        tracker.requestLocation { location ->
            // A tap after the view is gone does nothing.
            if (location != null && owner.lifecycle.currentState.isAtLeast(androidx.lifecycle.Lifecycle.State.CREATED)) {
                onLocation(location)
            }
        }
    }
}
