/*
 * Emits the SettingChoice constant named by each string the source flow yields, in order.
 */
package app.settings.flow

import com.dorvenia.planefinder.data.settings.SettingChoice
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal object SettingChoiceTransform {
    suspend fun transform(source: Flow<*>, collector: FlowCollector<SettingChoice>) {
        // Names are matched case-sensitively, so any other spelling throws.
        source.collect { value ->
            collector.emit(SettingChoice.valueOf(value as String))
        }
    }
}
