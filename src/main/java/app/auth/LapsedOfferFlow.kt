/*
 * Exposes whether the lapsed-subscriber offer was taken, mapping each preferences snapshot from
 * upstream to TAKEN_LAPSED_SUB_OFFER_KEY and using false when the key is absent.
 */
package app.auth

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.map

internal class LapsedOfferFlow(private val upstream: Flow<Preferences>): Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.map { preferences ->
            preferences[SessionDataStoreManager.Companion.TAKEN_LAPSED_SUB_OFFER_KEY] ?: false
        }.collect(collector)

    }
}
