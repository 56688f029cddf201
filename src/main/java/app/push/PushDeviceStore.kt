package app.push

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.dorvenia.planefinder.api.models.PushDeviceState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

private val Context.pushDeviceDataStore: DataStore<Preferences> by preferencesDataStore(name = "push-device")

/** The device state last registered with the server; null until one registration succeeded. */
class PushDeviceStore(context: Context) {
    private val dataStore = context.applicationContext.pushDeviceDataStore

    val state: Flow<PushDeviceState?> = dataStore.data.map { prefs ->
        val appVersion = prefs[APP_VERSION] ?: return@map null
        val osVersion = prefs[OS_VERSION] ?: return@map null
        val pushToken = prefs[PUSH_TOKEN] ?: return@map null
        PushDeviceState(appVersion, osVersion, prefs[LOCALE], pushToken, prefs[PREVIOUS_PUSH_TOKEN], prefs[PURCHASE_TOKEN])
    }

    suspend fun save(state: PushDeviceState) {
        dataStore.edit { prefs ->
            prefs[APP_VERSION] = state.appVersion
            prefs[OS_VERSION] = state.osVersion
            prefs[PUSH_TOKEN] = state.pushToken
            put(prefs, LOCALE, state.locale)
            put(prefs, PREVIOUS_PUSH_TOKEN, state.previousPushToken)
            put(prefs, PURCHASE_TOKEN, state.purchaseToken)
        }
    }

    private fun put(prefs: androidx.datastore.preferences.core.MutablePreferences, key: Preferences.Key<String>, value: String?) {
        if (value == null) prefs.remove(key) else prefs[key] = value
    }

    private companion object {
        val APP_VERSION = stringPreferencesKey("app_version")
        val OS_VERSION = stringPreferencesKey("os_version")
        val LOCALE = stringPreferencesKey("locale")
        val PUSH_TOKEN = stringPreferencesKey("push_token")
        val PREVIOUS_PUSH_TOKEN = stringPreferencesKey("previous_push_token")
        val PURCHASE_TOKEN = stringPreferencesKey("purchase_token")
    }
}
