package app.filters2

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.dorvenia.planefinder.PlaneFinderApplication
import com.dorvenia.planefinder.data.filters.models.Filter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Types
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first

/**
 * A Manager class for handling Filters DataStore operations,
 * providing methods to save, load and reset a set of Filters.
 */
class FiltersDataStoreManager(
    private val context: Context,
) {
    /**
     * When no adapter is available, loadFilters and saveFilters fall back to "[]".
     */
    private val serializer: JsonAdapter<List<Filter>>? =
        PlaneFinderApplication.sharedConfig.adapter(
            Types.newParameterizedType(List::class.java, Filter::class.java),
        )

    /**
     * Preference edits that leave the decoded list equal do not reach collectors again.
     */
    val filtersFlow: Flow<List<Filter>> = FilterListFlow(context.dataStore.data, this).distinctUntilChanged()

    /**
     * Reads the current filters from the DataStore and encodes them as a JSON String
     * using a `Moshi` adapter. If no adapter is available, "[]" is returned.
     */
    suspend fun loadFilters(): String {
        val adapter = serializer ?: return "[]"
        // serializeNulls writes null fields as explicit JSON nulls instead of leaving them out.
        return adapter.serializeNulls().toJson(filtersFlow.first())
    }

    suspend fun resetFilterStore() {
        // A reset keeps every filter but disables each one, so the list itself survives.
        val toReset = filtersFlow.first().map { it.copy(active = false) }
        saveFilters(ArrayList(toReset))
    }

    /**
     * Saves the specified list of filters in the DataStore.
     *
     * The `filters` list is converted into a JSON String using a `Moshi` adapter and stored in
     * the DataStore.
     */
    suspend fun saveFilters(filters: List<Filter>) {
        // The whole list is written as a single JSON string in one atomic DataStore edit.
        context.dataStore.edit { saveFilters ->
            saveFilters[dataKey] = serializer?.toJson(filters) ?: "[]"
        }
    }

    companion object {
        private val dataKey = stringPreferencesKey("data")
        /**
         * The list lives in the "filters" preferences file, which is shared by every instance of
         * this manager.
         */
        private val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "filters")
    }

    /**
     * Nested class to handle flow of filters
     */
    class FilterListFlow(
        private val upstream: Flow<Preferences>,
        private val manager: FiltersDataStoreManager,
    ) : Flow<List<Filter>> {
        /**
         * Nested class to handle filter list collection
         */
        class FilterListCollector(
            private val downstream: FlowCollector<List<Filter>>,
            private val manager: FiltersDataStoreManager,
        ) : FlowCollector<Preferences> {
            /**
             * A missing key, JSON that does not fit the Filter shape, or a JSON null each produce
             * an empty list.
             */
            override suspend fun emit(value: Preferences) {
                val json = value[dataKey]
                val filters = if (json != null) {
                    try {
                        manager.serializer!!.fromJson(json)
                    } catch (e: JsonDataException) {
                        emptyList()
                    }
                } else {
                    emptyList()
                }
                downstream.emit(filters.orEmpty())
            }
        }

        /**
         * Each collector starts its own collection of the DataStore data.
         */
        override suspend fun collect(collector: FlowCollector<List<Filter>>) {
            upstream.collect(FilterListCollector(collector, manager))
        }
    }
}
