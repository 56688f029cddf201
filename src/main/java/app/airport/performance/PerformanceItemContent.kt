/*
 * Fills a lazy list item with the PerformanceDivider composable and nothing else.
 */
package app.airport.performance

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.dorvenia.planefinder.ui.airport.performance.PerformanceDivider

class PerformanceItemContent() {
    @Composable
    fun LazyItemScope.Content() {
        PerformanceDivider()
    }
}
