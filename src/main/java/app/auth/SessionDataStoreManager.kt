/*
 * Persists the session's auth state, its last validation time and a lapsed-offer flag in one
 * Preferences DataStore. The store is encrypted with Tink and EncryptedFile when
 * PlaneFinderApplication.isInitialized is true, and is a plain file otherwise.
 * setAuthenticationSession writes the values in a single edit. getAuthState decodes the stored
 * JSON back into AuthState, while the two flow properties wrap dataStore.data in
 * LastValidationTimeFlow and LapsedOfferFlow, which read the companion keys. Callers obtain the
 * instance through getInstance, which hands the application context to the companion's
 * SessionManagerFactory.
 */
package app.auth

import android.content.Context
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.security.crypto.EncryptedFile
import androidx.security.crypto.MasterKeys
import kotlinx.coroutines.SupervisorJob
import com.google.crypto.tink.Aead
import com.google.crypto.tink.KeyTemplates
import com.google.crypto.tink.aead.AeadConfig
import com.google.crypto.tink.integration.android.AndroidKeysetManager
import com.dorvenia.planefinder.PlaneFinderApplication
import app.clock.timeMillis
import com.dorvenia.planefinder.api.models.SessionPayload
import com.dorvenia.planefinder.data.auth.AuthState
import com.dorvenia.planefinder.utils.ParameterizedLazy
import com.squareup.moshi.JsonDataException
import io.github.osipxd.security.crypto.createEncrypted
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import java.io.File

class SessionDataStoreManager(@JvmField val context: Context) {

    companion object {
        /**
         * Built from a constructor reference, so whatever instance the factory produces is made by
         * calling SessionDataStoreManager(context).
         */
        val instanceHolder = SessionManagerFactory(::SessionDataStoreManager)

        val AUTHENTICATION_KEY = stringPreferencesKey("authentication")
        val LAST_VALIDATION_TIME_KEY = longPreferencesKey("last_validation_time")
        val TAKEN_LAPSED_SUB_OFFER_KEY = booleanPreferencesKey("taken_lapsed_sub_offer")

        /** The one store of the process (DataStore allows one instance per file). */
        fun getInstance(context: Context): SessionDataStoreManager = instanceHolder.getOrCreate(context.applicationContext)
    }

    /**
     * The branch is picked once, at construction; the two branches use different files, so values
     * written in one mode are not seen in the other.
     */
    private val dataStore = if (PlaneFinderApplication.isInitialized) {
        // Preferences encrypted with a Tink AEAD kept in the Android keystore
        AeadConfig.register()
        // AeadConfig.register() must run before getPrimitive so AEAD primitives are available; the
        // keyset is stored in shared preferences and wrapped by the keystore master key.
        val aead = AndroidKeysetManager.Builder()
            .withSharedPref(context, "master_keyset", "master_key_preference")
            .withKeyTemplate(KeyTemplates.get("AES256_GCM"))
            .withMasterKeyUri("android-keystore://master_key")
            .build()
            .keysetHandle
            .getPrimitive(Aead::class.java)
        // Two layers apply here: the file is an EncryptedFile under a MasterKeys key, and the Tink
        // aead is passed as fallbackAead.
        PreferenceDataStoreFactory.createEncrypted(
            scope = CoroutineScope(Dispatchers.IO + SupervisorJob()),
            encryptionOptions = {
                fallbackAead = aead
            },
            produceFile = {
                EncryptedFile.Builder(
                    File(context.filesDir, "datastore/sessionStore.preferences_pb"),
                    context,
                    MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC),
                    EncryptedFile.FileEncryptionScheme.AES256_GCM_HKDF_4KB
                ).build()
            }
        )
    } else {
        // Unencrypted store in a separately named file.
        PreferenceDataStoreFactory.create(produceFile = { context.filesDir.resolve("java_sessionStore.preferences_pb") })
    }
    private val authStateAdapter = PlaneFinderApplication.moshi.adapter(AuthState::class.java)

    fun getAuthState(): Flow<AuthState> {
        // A missing key, a JSON null or a JsonDataException all yield the default AuthState();
        // other exceptions from fromJson reach the collector.
        return dataStore.data.map { preferences ->
            preferences[AUTHENTICATION_KEY]?.let{ persistedValue ->
                try { authStateAdapter.fromJson(persistedValue) } catch (e: JsonDataException) { null }
            } ?: AuthState() // default
        }.distinctUntilChanged()
    }

    /**
     * A null payload still stores an AuthState with no active session and still stamps the
     * validation time.
     */
    suspend fun setAuthenticationSession(payload: SessionPayload?) {
        dataStore.edit { preferences ->
            val authState = AuthState(activeSession = payload)
            preferences[AUTHENTICATION_KEY] = authStateAdapter.toJson(authState)

            // Uses the Kronos clock when the application is initialized, otherwise the device wall
            // clock.
            preferences[LAST_VALIDATION_TIME_KEY] = if (PlaneFinderApplication.isInitialized) {
                PlaneFinderApplication.kronosClock.now().timeMillis
            } else {
                System.currentTimeMillis()
            }

            val sub = authState.activeSession?.subscription
            // The flag is only ever set to true here, never cleared, so a later session without
            // this offer id leaves it true.
            if (sub?.playExtras?.offerId == "lapsed-subscriber-discount") {
                preferences[TAKEN_LAPSED_SUB_OFFER_KEY] = true
            }
        }
    }

    /**
     * Each access builds a new wrapper, and each collection reads dataStore.data afresh.
     */
    val lastValidationTimeFlow: Flow<Long>
        get() = LastValidationTimeFlow(dataStore.data)

    val lapsedOfferFlow: Flow<Boolean>
        get() = LapsedOfferFlow(dataStore.data)

    /** lastValidationTimeFlow as the activity's collectors read it. */
    fun getLastValidatedTimestamp(): Flow<Long> = lastValidationTimeFlow

    /**
     * getInstance passes applicationContext into this factory, so the instance holds the
     * application context rather than a caller's activity.
     */
    class SessionManagerFactory(creator: (Context) -> SessionDataStoreManager) : ParameterizedLazy<SessionDataStoreManager, Context>(creator)

}
