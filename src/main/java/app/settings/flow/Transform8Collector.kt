/*
 * Wraps a string flow so that collecting it delivers LabelColor values, each string resolved by
 * enum name inside a small emitter around downstream.
 */
package app.settings.flow

import com.dorvenia.planefinder.data.settings.LabelColor
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class Transform8Collector(private val flow: Flow<String>) {
    suspend fun collect(downstream: FlowCollector<LabelColor>) {
        val transformer = Transform8Emitter<String>(downstream)
        flow.collect(transformer)
    }

    class Transform8Emitter<T>(private val downstream: FlowCollector<LabelColor>) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // Names must match a LabelColor constant exactly; otherwise valueOf throws, ending
            // collection.
            return downstream.emit(LabelColor.valueOf(value as String))
        }
    }
}
