/*
 * Emits the PerformanceCategory constant matching each string from the source flow.
 */
package app.settings.flow

import com.dorvenia.planefinder.data.settings.PerformanceCategory
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal object SettingLevelTransform {
    suspend fun transform(source: Flow<*>, collector: FlowCollector<PerformanceCategory>) {
        // The source is untyped, so each value is cast to String first.
        source.collect { value ->
            collector.emit(PerformanceCategory.valueOf(value as String))
        }
    }
}
