/*
 * The .. operator on YearMonth builds a range that is also iterable month by month.
 */
package app.calendar.model

import com.kizitonwose.calendar.core.yearMonth
import java.time.LocalDate
import java.time.YearMonth

fun LocalDate.toYearMonth(): YearMonth = yearMonth

/** The months from this one to [end], both included. */
operator fun YearMonth.rangeTo(end: YearMonth): YearMonthRange = YearMonthRange(this, end)

class YearMonthRange(
    override val start: YearMonth,
    override val endInclusive: YearMonth,
) : ClosedRange<YearMonth>, Iterable<YearMonth> {
    // Yields start, then each following month up to endInclusive; an end before start yields
    // nothing.
    override fun iterator(): Iterator<YearMonth> =
        generateSequence(start) { it.plusMonths(1) }.takeWhile { it <= endInclusive }.iterator()
}
