/*
 * Maps each source string to the SettingMode constant with that exact name.
 */
package app.settings.flow

import com.dorvenia.planefinder.data.settings.SettingMode
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal object SettingModeTransform {
    suspend fun transform(source: Flow<*>, collector: FlowCollector<SettingMode>) {
        // Each emit finishes before the next value is read.
        source.collect { value ->
            collector.emit(SettingMode.valueOf(value as String))
        }
    }
}
