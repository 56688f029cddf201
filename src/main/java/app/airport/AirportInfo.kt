package app.airport

import com.dorvenia.planefinder.api.models.Stat
import com.dorvenia.planefinder.api.models.Statistics

/**
 * One direction's punctuality as the performance screen reads it: [Statistics]' periods keyed by
 * their start, oldest first, and each timeframe's totals (shares weighted by the periods' flights).
 */
class AirportInfo(statistics: Statistics?) {
    val dailyStats: Map<Long, Stat> = statistics?.dailyStats.orEmpty().sortedBy { it.timestamp }.associateBy { it.timestamp }
    val hourlyStats: Map<Long, Stat> = statistics?.hourlyStats.orEmpty().sortedBy { it.timestamp }.associateBy { it.timestamp }
    val dailySummary: Stat = summary(dailyStats.values)
    val hourlySummary: Stat = summary(hourlyStats.values)

    private fun summary(stats: Collection<Stat>): Stat {
        val n = stats.sumOf { it.n }
        fun share(part: (Stat) -> Float) = if (n == 0) 0f else stats.sumOf { part(it).toDouble() * it.n }.toFloat() / n
        fun counts(part: (Stat) -> Map<String, Int>) =
            stats.flatMap { part(it).entries }.groupingBy { it.key }.fold(0) { sum, entry -> sum + entry.value }
        return Stat(stats.firstOrNull()?.timestamp ?: 0L, share { it.onTimeRatio }, share { it.delayed }, share { it.veryDelayed },
            share { it.cancelled }, n, counts { it.airlines }, counts { it.aircraft }, counts { it.countries })
    }
}
