package app.alerts

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.dorvenia.planefinder.api.models.CustomAlert
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

private val Context.alertsDataStore: DataStore<Preferences> by preferencesDataStore(name = "alerts")

/** The user's custom alerts, kept on the device as JSON; AlertsRepository.syncCustomAlerts replaces them with the server's list. */
class AlertRepository(context: Context) {
    private val dataStore = context.applicationContext.alertsDataStore

    fun getAlerts(): Flow<List<CustomAlert>> = dataStore.data.map { prefs ->
        prefs[ALERTS]?.let { adapter.fromJson(it) } ?: emptyList()
    }

    suspend fun updateAlerts(alerts: List<CustomAlert>) {
        dataStore.edit { it[ALERTS] = adapter.toJson(alerts) }
    }

    /** Stores [alerts] as the user's list, then syncs it with the server (which numbers new alerts and drops deleted ones). */
    suspend fun save(alerts: List<CustomAlert>) {
        updateAlerts(alerts)
        AlertsRepository.syncCustomAlerts(this)
    }

    /** The stored alerts as JSON, for a support e-mail. */
    suspend fun encodeAlerts(): String = adapter.toJson(getAlerts().first())

    private companion object {
        val ALERTS = stringPreferencesKey("alerts")
        val adapter: JsonAdapter<List<CustomAlert>> = Moshi.Builder().build()
            .adapter(Types.newParameterizedType(List::class.java, CustomAlert::class.java))
    }
}
