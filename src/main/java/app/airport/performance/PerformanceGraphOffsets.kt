/*
 * Computes a bar scale so the largest stat's n fills columnHeight; for example, a max n of 54
 * against 216 gives 4.
 */
package app.airport.performance

import com.dorvenia.planefinder.api.models.Stat

data class PerformanceGraphOffsets(
    val stats: List<Stat>,
    val columnHeight: Int = 9 * 24,
) {
    val barScale: Float

    init {
        val dataMax = stats.maxOf { it.n }
        barScale = if (dataMax == 0) 0f else columnHeight.toFloat() / dataMax
    }
}
