/*
 * Maps each string from the source flow to the AirportDirection constant of that name.
 */
package app.settings.flow

import com.dorvenia.planefinder.data.settings.AirportDirection
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal object AirportDirectionTransform {
    suspend fun transform(source: Flow<*>, collector: FlowCollector<AirportDirection>) {
        // A non-String value or an unknown name throws and ends collection.
        source.collect { value ->
            collector.emit(
                AirportDirection.valueOf(value as String)
            )
        }
    }
}
