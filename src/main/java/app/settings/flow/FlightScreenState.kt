/*
 * Converts each string from the source flow into a LabelContent constant by name, forwarding
 * results through an emitter that wraps the given downstream collector.
 */
package app.settings.flow

import com.dorvenia.planefinder.data.settings.LabelContent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FlightScreenState(private val flow: Flow<String>) {
    suspend fun collect(downstream: FlowCollector<LabelContent>) {
        val transformer = Transform13Emitter<String>(downstream)
        flow.collect(transformer)
    }

    class Transform13Emitter<T>(private val downstream: FlowCollector<LabelContent>) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // Each emit suspends until downstream accepts the value; a name with no matching
            // constant throws.
            return downstream.emit(LabelContent.valueOf(value as String))
        }
    }
}
