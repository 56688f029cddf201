/*
 * Re-emits each upstream string as the ColorScheme enum constant with that exact name.
 */
package app.settings.flow

import com.dorvenia.planefinder.data.settings.ColorScheme
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun Flow<String>.mapColorSchemeDescription2(collector: FlowCollector<ColorScheme>) {
    // Unknown names throw IllegalArgumentException, which ends collection.
    collect { collector.emit(ColorScheme.valueOf(it)) }
}
