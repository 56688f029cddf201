// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config, not served by the registry). It holds the
// in-app defaults and the values activated from a fetch. While the "planefinder.server" setting names a server, a
// listener added for realtime updates starts a fetch of its /remote-config entries; the listeners are told the keys
// that changed, and activate() makes the fetched values the active ones. Without a server nothing is fetched, and every
// key answers its in-app default, as the real SDK does before its first fetch.
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.net.URL
import org.json.JSONObject

class FirebaseRemoteConfig private constructor() {
    private val defaults = HashMap<String, String>()
    private val listeners = LinkedHashSet<ConfigUpdateListener>()
    private val fetched = HashMap<String, String>()
    private val active = HashMap<String, String>()

    @Synchronized
    fun setDefaultsAsync(defaults: Map<String, Any>): Task<Void> {
        this.defaults.clear()
        for ((key, value) in defaults) {
            this.defaults[key] = if (value is ByteArray) String(value) else value.toString()
        }
        return Tasks.forResult(null)
    }

    @Synchronized
    fun addOnConfigUpdateListener(listener: ConfigUpdateListener): ConfigUpdateListenerRegistration {
        listeners.add(listener)
        System.getProperty("planefinder.server")?.trimEnd('/')?.let { server -> Thread { fetch(server) }.start() }
        return ConfigUpdateListenerRegistration { synchronized(this) { listeners.remove(listener) } }
    }

    /** Fetches the server's entries and tells the listeners which keys differ from the active values. */
    private fun fetch(server: String) {
        val changed = try {
            val entries = JSONObject(URL("$server/remote-config").readText()).getJSONObject("entries")
            val values = entries.keys().asSequence().associateWith { entries.getString(it) }
            synchronized(this) {
                fetched.clear()
                fetched.putAll(values)
                values.filter { (key, value) -> active[key] != value }.keys
            }
        } catch (e: Exception) {
            val error = FirebaseRemoteConfigException(e.toString(), FirebaseRemoteConfigException.Code.CONFIG_UPDATE_NOT_FETCHED)
            synchronized(this) { listeners.toList() }.forEach { it.onError(error) }
            return
        }
        if (changed.isNotEmpty()) synchronized(this) { listeners.toList() }.forEach { it.onUpdate(ConfigUpdate(changed)) }
    }

    /** Makes the last fetched values the active ones; true when that changed any. */
    @Synchronized
    fun activate(): Task<Boolean> {
        val changed = fetched.any { (key, value) -> active[key] != value }
        active.putAll(fetched)
        return Tasks.forResult(changed)
    }

    @Synchronized
    fun getString(key: String): String = active[key] ?: defaults[key] ?: DEFAULT_VALUE_FOR_STRING

    fun getBoolean(key: String): Boolean = when (getString(key).lowercase()) {
        "1", "true", "t", "yes", "y", "on" -> true
        else -> false
    }

    fun getLong(key: String): Long = getString(key).toLongOrNull() ?: 0L

    companion object {
        const val DEFAULT_VALUE_FOR_STRING = ""
        private val instance = FirebaseRemoteConfig()

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = instance
    }
}
