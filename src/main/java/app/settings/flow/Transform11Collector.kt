/*
 * Collecting this wrapper collects the source string flow and passes each value, converted by enum
 * name into LabelContent, to the supplied downstream collector.
 */
package app.settings.flow

import com.dorvenia.planefinder.data.settings.LabelContent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class Transform11Collector(private val flow: Flow<String>) {
    suspend fun collect(downstream: FlowCollector<LabelContent>) {
        val transformer = Transform11Emitter<String>(downstream)
        flow.collect(transformer)
    }

    class Transform11Emitter<T>(private val downstream: FlowCollector<LabelContent>) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // valueOf needs an exact constant name, so case differences or unknown text throw.
            return downstream.emit(LabelContent.valueOf(value as String))
        }
    }
}
