package location

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper
import androidx.lifecycle.LiveData
import android.Manifest
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

/**
 * The device's location for the map: while observed it receives the location providers' updates
 * (with the location permission), and it hands out the last known fix on request.
 */
class LocationSource(context: Context) : LiveData<Location>() {

    private val appContext = context.applicationContext
    private val manager: LocationManager? = appContext.getSystemService(LocationManager::class.java)
    private val listener = LocationListener { location -> value = location }

    private fun hasPermission(): Boolean =
        listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION).any {
            ContextCompat.checkSelfPermission(appContext, it) == PackageManager.PERMISSION_GRANTED
        }

    private fun providers(): List<String> =
        manager?.getProviders(true)?.filter { it != LocationManager.PASSIVE_PROVIDER }.orEmpty()

    /** Runs [operation] with the newest last known fix of the enabled providers, if there is one. */
    @SuppressLint("MissingPermission")
    fun requestLastLocation(operation: (Location) -> Unit) {
        if (!hasPermission()) return
        val location = try {
            providers().mapNotNull { manager?.getLastKnownLocation(it) }.maxByOrNull { it.time }
        } catch (e: SecurityException) {
            null
        } ?: return
        if (value == null || value!!.time < location.time) value = location
        operation(location)
    }

    @SuppressLint("MissingPermission")
    override fun onActive() {
        if (!hasPermission()) return
        try {
            for (provider in providers()) {
                manager?.requestLocationUpdates(provider, UPDATE_INTERVAL_MS, 0f, listener, Looper.getMainLooper())
            }
        } catch (e: SecurityException) {
            // The permission was withdrawn meanwhile: no updates.
        }
    }

    override fun onInactive() {
        manager?.removeUpdates(listener)
    }

    private companion object {
        const val UPDATE_INTERVAL_MS = 5_000L
    }
}
