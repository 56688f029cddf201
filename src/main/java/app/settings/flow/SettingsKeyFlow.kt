/*
 * Emits the LogoSize named by each upstream String; null, non-String or unknown names throw during
 * collection.
 */
package app.settings.flow

import com.dorvenia.planefinder.data.settings.LogoSize
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SettingsKeyFlow(private val upstream: Flow<Any?>) : Flow<LogoSize> {
    override suspend fun collect(collector: FlowCollector<LogoSize>) {
        upstream.collect { collector.emit(LogoSize.valueOf(it as String)) }
    }
}
