package app.push

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.dorvenia.planefinder.api.models.PushDeviceState
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

private val Context.pushDeviceDataStore: DataStore<Preferences> by preferencesDataStore(name = "push-device")

/**
 * The device state last registered with the server, kept as one JSON value under [STATE_KEY]; null until one
 * registration succeeded.
 */
class PushDeviceStore(context: Context) {
    private val dataStore = context.applicationContext.pushDeviceDataStore

    @JvmField
    val encoder: JsonAdapter<PushDeviceState> = Moshi.Builder().build().adapter(PushDeviceState::class.java)

    val state: Flow<PushDeviceState?> = dataStore.data.map { prefs -> prefs[STATE_KEY]?.let { encoder.fromJson(it) } }

    suspend fun save(state: PushDeviceState) {
        @Suppress("UNCHECKED_CAST")
        dataStore.edit(SaveDeviceStateContinuation(this, state, null) as suspend (MutablePreferences) -> Unit)
    }

    /** The stored state as JSON ("null" when there is none), for the support e-mail. */
    suspend fun asJson(): String = encoder.nullSafe().toJson(state.first())

    companion object {
        @JvmField
        val STATE_KEY = stringPreferencesKey("device_state")
    }
}
