package app.settings.flow

import com.dorvenia.planefinder.data.settings.ColorScheme
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Settings Flow Transform Operators
 * Map stored setting strings back to their enum values
 */

// Color Scheme Mappers
internal suspend fun Flow<String>.mapColorSchemeDescription(collector: FlowCollector<ColorScheme>) {
    // valueOf throws IllegalArgumentException on an unknown name, ending the collection with that
    // error.
    collect { collector.emit(ColorScheme.valueOf(it)) }
}
