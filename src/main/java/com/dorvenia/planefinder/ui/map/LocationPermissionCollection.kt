/*
 * Applies the stored user-location setting on every emission and then handles any pending
 * launcher-shortcut action. The location actions go through UserLocationManager only when
 * permission is granted. Otherwise they show a toast.
 */
package com.dorvenia.planefinder.ui.map

import androidx.lifecycle.lifecycleScope
import callbacks.ShortcutLocationCallback
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import kotlinx.coroutines.launch
import app.map2.NearestAirportHandler
import mapui.ShortcutHandler
import app.map2.UserLocationManager
import app.map2.observeLocationUpdates

internal class LocationPermissionCollection(private val fragment: MapFragment) {
    suspend fun collect() = with(fragment) {
        // The setting reads as false until a value is stored. Each emission applies it before the
        // shortcut argument is looked at.
        settings.preferenceFlow(SettingsDataStoreManager.userLocationActive, false).collect {
            setLocationEnabled(it)
            // A launcher shortcut's action is handled while the argument holds it; it is cleared
            // below, so later emissions leave it.
            MapFragmentArgs.fromBundle(requireArguments()).actionName?.let { action ->
                val handler = shortcuts
                when (ShortcutHandler.Action.fromName(action)) {
                    ShortcutHandler.Action.MY_LOCATION -> {
                        // permissionSupplier is checked at the moment the action runs. If it
                        // returns false, no location updates are requested for this shortcut.
                        if (handler.permissionSupplier()) {
                            UserLocationManager.observeLocationUpdates(
                                handler.userLocation,
                                ShortcutLocationCallback(2, handler)
                            )
                        } else {
                            // The denied title is shown as a toast rather than a dialog. The
                            // action is then dropped, not retried.
                            handler.toastHandler(R.string.location_denied_dialog_title)
                        }
                    }
                    ShortcutHandler.Action.NEAREST_AIRPORT -> {
                        if (handler.permissionSupplier()) {
                            UserLocationManager.observeLocationUpdates(
                                handler.userLocation,
                                NearestAirportHandler(handler)
                            )
                        } else {
                            handler.toastHandler(R.string.location_denied_dialog_title)
                        }
                    }
                    // The launch runs on the handler's lifecycle scope, so this collector does not
                    // wait for selectSanta to finish. The work is cancelled with that lifecycle.
                    ShortcutHandler.Action.SELECT_SANTA -> handler.lifecycleOwner.lifecycleScope.launch {
                        handler.selectSanta()
                    }
                    // Unknown shortcut names are ignored
                    null -> Unit
                }
                clearArgumentKeys(emptySet())
            }
        }
    }
}
