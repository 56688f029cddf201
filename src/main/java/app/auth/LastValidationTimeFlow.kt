/*
 * Exposes the last session validation time, mapping each preferences snapshot from upstream to
 * LAST_VALIDATION_TIME_KEY and using 0L when the key is absent.
 */
package app.auth

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.map

internal class LastValidationTimeFlow(private val upstream: Flow<Preferences>): Flow<Long> {

    override suspend fun collect(collector: FlowCollector<Long>) {
        upstream.map { preferences ->
            preferences[SessionDataStoreManager.Companion.LAST_VALIDATION_TIME_KEY] ?: 0L
        }.collect(collector)

    }
}
