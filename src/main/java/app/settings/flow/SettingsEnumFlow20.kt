/*
 * Each upstream value must be a String naming a LabelPosition constant; null, other types or
 * unknown names make collection throw.
 */
package app.settings.flow

import com.dorvenia.planefinder.data.settings.LabelPosition
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SettingsEnumFlow20(private val upstream: Flow<Any?>) : Flow<LabelPosition> {
    override suspend fun collect(collector: FlowCollector<LabelPosition>) {
        upstream.collect { collector.emit(LabelPosition.valueOf(it as String)) }
    }
}
