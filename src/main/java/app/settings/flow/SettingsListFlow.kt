package app.settings.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SettingsListFlow(private val upstream: Flow<Any?>) : Flow<List<String>> {
    override suspend fun collect(collector: FlowCollector<List<String>>) {
        upstream.collect { rawValue ->
            // The list is stored as one string joined by "~|~"; empty entries are dropped.
            val delimitedString = rawValue as String
            val delimiter = "~|~"
            val splitList = delimitedString.split(delimiter)
            // An empty stored string emits an empty list, not one empty entry.
            collector.emit(splitList.filter { it.isNotEmpty() })
        }
    }
}
