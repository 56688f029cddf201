/*
 * Converts each source string into the ExploreTab constant of that name.
 */
package app.settings.flow

import com.dorvenia.planefinder.data.settings.ExploreTab
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal object SettingHandlerTransform {
    suspend fun transform(source: Flow<*>, collector: FlowCollector<ExploreTab>) {
        // Runs until the source completes or a bad name throws.
        source.collect { value ->
            collector.emit(ExploreTab.valueOf(value as String))
        }
    }
}
