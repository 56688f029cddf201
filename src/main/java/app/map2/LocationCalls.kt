package app.map2

import android.location.Location
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.map5.UserLocationMarker
import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager.Companion.dataStore
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory

// What the user location tracker calls its helpers by.

/** Sets whether the map waits for the user's location. */
fun MutableLiveData<Boolean>.setLoading(loading: Boolean) {
    value = loading
}

/** Observes only the values [filter] lets through, while [owner] is at least started. */
fun <T> LiveData<T>.observeIf(owner: LifecycleOwner, filter: (T?) -> Boolean, observer: (T) -> Unit) {
    observe(owner) { if (filter(it)) observer(it) }
}

/** Lets through values that are present. */
class ValueFilter(private val kind: Int) : (Any?) -> Boolean {
    override fun invoke(value: Any?): Boolean = value != null
}

/** The app's settings store, for writes that go straight to it. */
fun SettingsDataStoreManager.Companion.getSettingsDataStore(context: android.content.Context): DataStore<Preferences> =
    context.dataStore

suspend fun updateDataStore(store: DataStore<Preferences>, transform: suspend (MutablePreferences) -> Unit) {
    store.edit(transform)
}

/** Stores the last known location (the map's start place on the next launch). */
class TimezoneLocationUpdate(
    private val latitude: Double,
    private val longitude: Double,
    private val unused: Any?
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[SettingsDataStoreManager.latitudeKey] = latitude
        preferences[SettingsDataStoreManager.longitudeKey] = longitude
    }
}

/** The drawn marker of the user's location, to change its icon and turn it by the bearing. */
val UserLocationMarker.holder: LocationMarkerHolder? get() = mapMarker?.let { LocationMarkerHolder(it) }

class LocationMarkerHolder(private val marker: com.google.android.gms.maps.model.Marker) {
    var icon: BitmapDescriptor? = null
        set(value) {
            field = value
            if (value != null) marker.setIcon(value)
        }
    var bearing: Float
        get() = marker.rotation
        set(value) {
            marker.rotation = value
        }
}

object BearingIcon {
    fun resolve(resId: Int): BitmapDescriptor = BitmapDescriptorFactory.fromResource(resId)
}
