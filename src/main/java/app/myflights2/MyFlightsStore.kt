/*
 * Keeps the user's saved flights as one JSON string in a preferences DataStore and publishes them
 * as a flow of decoded lists. Reads go through `flights`: each stored preferences snapshot is
 * decoded by `decodeFlights` and passed downstream. Writes each run inside `DataStore.edit`,
 * decoding the current list from that same snapshot before writing back. Both paths share
 * `flightsSerializer`, which comes from the application's shared Moshi config.
 */
package app.myflights2

import android.content.Context
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.dorvenia.planefinder.PlaneFinderApplication
import com.dorvenia.planefinder.api.models.MFFlight
import com.squareup.moshi.Types
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first

/**
 * The delegate gives one DataStore per process for the file name "my-flights".
 */
private val Context.dataStore by preferencesDataStore("my-flights")

class MyFlightsStore(private val context: Context) {
    // This is null when `PlaneFinderApplication.isInitialized()` is false or `sharedConfig` is
    // null.
    private val flightsSerializer = PlaneFinderApplication
        .takeIf { it.isInitialized() }
        ?.sharedConfig
        ?.adapter<List<MFFlight>>(
            Types.newParameterizedType(List::class.java, MFFlight::class.java)
        )
    // `distinctUntilChanged` drops snapshots whose decoded list equals the previous one, such as a
    // write that leaves the list unchanged.
    val flights: Flow<List<MFFlight>> = MyFlightsFlow(
        context.dataStore.data,
        this,
    ).distinctUntilChanged()

    // Maps each upstream `Preferences` snapshot to a decoded flight list, one emission per
    // snapshot.
    private class MyFlightsFlow(
        private val upstream: Flow<Preferences>,
        private val store: MyFlightsStore,
    ): Flow<List<MFFlight>> {
        private class MyFlightsFlowCollector(
            private val collector: FlowCollector<List<MFFlight>>,
            private val store: MyFlightsStore,
        ): FlowCollector<Preferences> {
            override suspend fun emit(value: Preferences) {
                // Missing, unreadable or undecodable data becomes an empty list.
                collector.emit(store.decodeFlights(value))
            }
        }

        override suspend fun collect(collector: FlowCollector<List<MFFlight>>) {
            upstream.collect(MyFlightsFlowCollector(
                collector,
                store,
            ))
        }
    }

    // Reading and writing in one `edit` call makes the append a single read-modify-write, so it
    // sees the latest stored list.
    suspend fun addFlight(flight: MFFlight) {
        context.dataStore.edit {
            it[dataKey] = flightsSerializer!!.toJson(decodeFlights(it) + flight)
        }
    }

    // Returns "[]" when no serializer exists. Otherwise it serializes the current list, with each
    // flight's `debugShareUrl` filled from `buildShareUrl()`.
    suspend fun encodeFlights(): String {
        val serializer = flightsSerializer ?: return "[]"
        val encoder = serializer.nullSafe()
        return encoder.toJson(
            flights
                .first()
                .map {
                    it.copy(debugShareUrl = it.buildShareUrl())
                }
        )
    }

    // List minus removes only the first element equal to `flight`. If none matches, the list is
    // written back unchanged.
    suspend fun removeFlight(flight: MFFlight) {
        context.dataStore.edit {
            it[dataKey] = flightsSerializer!!.toJson(decodeFlights(it) - flight)
        }
    }

    // A match requires carrier, flight number and scheduled departure timestamp all to be equal.
    suspend fun findFlight(
        carrier: String,
        flightNumber: Int,
        depSchdTs: Long,
    ): MFFlight? {
        return flights
            .first()
            .find {
                it.carrier == carrier &&
                    it.flightNumber == flightNumber &&
                    it.depSchdTs == depSchdTs
            }
    }

    suspend fun findFlightById(
        id: String,
    ): MFFlight? {
        return flights
            .first()
            .find {
                // `id` must be numeric text, because `toLong()` throws on anything else.
                it.remoteId == id.toLong()
            }
    }

    // Replaces the whole stored list rather than merging.
    suspend fun saveFlights(
        flights: List<MFFlight>,
    ) {
        context.dataStore.edit {
            it[dataKey] = flightsSerializer!!.toJson(flights)
        }
    }

    // Returns null and writes nothing when no stored flight has the same `remoteId`. Otherwise it
    // replaces the first such flight and returns the argument.
    suspend fun updateFlight(flight: MFFlight): MFFlight? {
        var result: MFFlight? = null
        context.dataStore.edit { prefs ->
            val flights = decodeFlights(prefs)
            flights.find {
                    it.remoteId == flight.remoteId
                }
                ?: return@edit
            val flightIndex = flights
                .indexOfFirst {
                    it.remoteId == flight.remoteId
                }
            val flightCopy = if (flightIndex >= 0) {
                flights
                    .toMutableList()
                    .also {
                        it[flightIndex] = flight
                    }
            } else {
                flights + flight
            }
            prefs[dataKey] = flightsSerializer!!.toJson(flightCopy)
            result = flight
        }
        // `result` is set inside the edit lambda, which has finished by the time `edit` returns.
        return result
    }

    private fun decodeFlights(prefs: Preferences): List<MFFlight> =
        prefs[dataKey]
            ?.let {
                try {
                    // A null serializer throws here too and is caught, so readers see an empty
                    // list rather than a failure.
                    flightsSerializer!!.fromJson(it)
                } catch (e: Exception) {
                    null
                }
            }
            ?: emptyList()

    private companion object DataStoreProperties {
        // This single key holds the entire list as one JSON array string.
        val dataKey: Preferences.Key<String> = stringPreferencesKey("data")
    }
}
