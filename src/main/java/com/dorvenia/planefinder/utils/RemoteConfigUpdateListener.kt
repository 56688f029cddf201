package com.dorvenia.planefinder.utils

import android.util.Log
import com.google.firebase.remoteconfig.ConfigUpdate as a_2
import com.google.firebase.remoteconfig.ConfigUpdateListener as b_2
import com.google.firebase.remoteconfig.FirebaseRemoteConfig as q_2
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException as j_2

class RemoteConfigUpdateListener : b_2 {
    override fun onError(error: j_2) {
        Log.w("RemoteConfig RT", "Update error with code: " + error.code, error)
    }

    override fun onUpdate(configUpdate: a_2) {
        Log.d("RemoteConfig RT", "Updated keys: " + configUpdate.updatedKeys)
        // Only activate when one of the watched keys changed
        if ((configUpdate.updatedKeys intersect RemoteConfigKeys.updateKeys).isNotEmpty()) {
            val manager = q_2.getInstance()
            manager.activate()
            Log.d("RemoteConfig RT", "Activated")
        }
    }
}
