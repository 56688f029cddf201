/*
 * Converts each string from the wrapped flow into a MapColor constant by name, so downstream
 * receives MapColor values in the same order.
 */
package app.settings.flow

import com.dorvenia.planefinder.data.settings.MapColor
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class Transform7Collector(private val flow: Flow<String>) {
    suspend fun collect(downstream: FlowCollector<MapColor>) {
        val transformer = Transform7Emitter<String>(downstream)
        flow.collect(transformer)
    }

    class Transform7Emitter<T>(private val downstream: FlowCollector<MapColor>) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // A string with no matching MapColor constant makes valueOf throw and stops
            // collection.
            return downstream.emit(MapColor.valueOf(value as String))
        }
    }
}
