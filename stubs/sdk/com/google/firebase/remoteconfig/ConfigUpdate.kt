// Stand-in for Firebase Remote Config's ConfigUpdate (com.google.firebase:firebase-config, not served).
package com.google.firebase.remoteconfig

class ConfigUpdate(val updatedKeys: Set<String>)
