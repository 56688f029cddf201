/*
 * Maps each source string to a nullable AircraftCategory; a non-empty name must match a constant
 * exactly, or valueOf throws and collection ends.
 */
package app.settings.flow

import model.AircraftCategory
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal object SettingUnitTransform {
    suspend fun transform(source: Flow<*>, collector: FlowCollector<model.AircraftCategory?>) {
        source.collect { value ->
            val name = value as String
            // An empty stored name means no category is set
            collector.emit(if (name.isEmpty()) null else model.AircraftCategory.valueOf(name))
        }
    }
}
