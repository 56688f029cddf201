package app.airport.performance

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.settings.shouldExecute
import com.dorvenia.planefinder.api.models.Stat

/**
 * One page of the performance graph: the period's stacked bar, as tall as the period's traffic
 * against the busiest period's ([offsets] scale the tallest to the graph's column height).
 */
class PerformancePageContent(
    private val offsets: PerformanceGraphOffsets,
    private val stat: Stat,
    private val onTimeColor: Long,
    private val delayedColor: Long,
    private val veryDelayedColor: Long,
    private val cancelledColor: Long,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
            performanceBar(
                stat, offsets.barScale * stat.n, Modifier, onTimeColor, delayedColor, veryDelayedColor, cancelledColor,
                composer, 0,
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
