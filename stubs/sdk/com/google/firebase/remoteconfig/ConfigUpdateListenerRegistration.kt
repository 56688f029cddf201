// Stand-in for Firebase Remote Config's ConfigUpdateListenerRegistration (com.google.firebase:firebase-config, not served).
package com.google.firebase.remoteconfig

fun interface ConfigUpdateListenerRegistration {
    fun remove()
}
