/*
 * Maps each string of the source flow to the DisplayMode constant of that name and passes it on,
 * preserving order, to the downstream collector.
 */
package app.settings.flow

import com.dorvenia.planefinder.data.settings.DisplayMode
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class Transform9Collector(private val flow: Flow<String>) {
    suspend fun collect(downstream: FlowCollector<DisplayMode>) {
        val transformer = Transform9Emitter<String>(downstream)
        flow.collect(transformer)
    }

    class Transform9Emitter<T>(private val downstream: FlowCollector<DisplayMode>) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // The cast succeeds because the source is a String flow; an unknown name throws.
            return downstream.emit(DisplayMode.valueOf(value as String))
        }
    }
}
