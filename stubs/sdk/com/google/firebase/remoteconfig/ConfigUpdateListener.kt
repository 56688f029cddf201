// Stand-in for Firebase Remote Config's ConfigUpdateListener (com.google.firebase:firebase-config, not served).
package com.google.firebase.remoteconfig

interface ConfigUpdateListener {
    fun onUpdate(configUpdate: ConfigUpdate)

    fun onError(error: FirebaseRemoteConfigException)
}
