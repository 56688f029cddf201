/*
 * Turns each upstream value into the AltitudeUnit named by it; null, non-String or unknown names
 * throw while collecting.
 */
package app.settings.flow

import com.dorvenia.planefinder.data.settings.AltitudeUnit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SettingsFlagFlow(private val upstream: Flow<Any?>) : Flow<AltitudeUnit> {
    override suspend fun collect(collector: FlowCollector<AltitudeUnit>) {
        upstream.collect { collector.emit(AltitudeUnit.valueOf(it as String)) }
    }
}
