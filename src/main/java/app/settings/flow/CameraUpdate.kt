/*
 * Turns a string flow into LabelContent values by wrapping the downstream collector in an emitter
 * that converts each item by its enum name.
 */
package app.settings.flow

import com.dorvenia.planefinder.data.settings.LabelContent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CameraUpdate(private val flow: Flow<String>) {
    suspend fun collect(downstream: FlowCollector<LabelContent>) {
        val transformer = Transform12Emitter<String>(downstream)
        flow.collect(transformer)
    }

    class Transform12Emitter<T>(private val downstream: FlowCollector<LabelContent>) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // An unknown name makes valueOf throw, which ends the whole collection.
            return downstream.emit(LabelContent.valueOf(value as String))
        }
    }
}
