/*
 * Receives real-time Remote Config updates, logs errors and changed keys, and activates the
 * fetched values only when a changed key is one of RemoteConfigKeys.updateKeys.
 */
package com.dorvenia.planefinder.utils

import android.util.Log
import com.google.firebase.remoteconfig.ConfigUpdate
import com.google.firebase.remoteconfig.ConfigUpdateListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException

class RemoteConfigUpdateListener : ConfigUpdateListener {
    override fun onError(error: FirebaseRemoteConfigException) {
        Log.w("RemoteConfig RT", "Update error with code: " + error.code, error)
    }

    override fun onUpdate(configUpdate: ConfigUpdate) {
        Log.d("RemoteConfig RT", "Updated keys: " + configUpdate.updatedKeys)
        // Only activate when one of the watched keys changed
        if ((configUpdate.updatedKeys intersect RemoteConfigKeys.updateKeys).isNotEmpty()) {
            val manager = FirebaseRemoteConfig.getInstance()
            // activate() returns a Task that is not awaited, so "Activated" is logged before
            // activation has finished.
            manager.activate()
            Log.d("RemoteConfig RT", "Activated")
        }
    }
}
