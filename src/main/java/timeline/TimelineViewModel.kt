package timeline

import androidx.lifecycle.ViewModel

import com.dorvenia.planefinder.api.models.AircraftFlight

import java.time.LocalDate
import java.time.YearMonth

import kotlinx.coroutines.flow.MutableStateFlow

class TimelineViewModel : ViewModel() {
    val mutableState = MutableStateFlow(DataState())
    val mutableArgs = MutableStateFlow<TimelineArgs?>(null)

    val state = mutableState
    val args = mutableArgs

    /**
     * Defaults form the loading state with an empty timeline, which the Loading fetch result
     * reuses.
     */
    data class DataState(
        val loading: Boolean = true,
        val errorCode: Int? = null,
        val error: String? = null,
        val data: Timeline = Timeline(
            emptyList(),
            emptyMap(),
            emptyMap(),
            emptyMap(),
            emptyMap(),
            null,
            null
        )
    )

    data class Timeline(
        val flights: List<AircraftFlight>,
        val monthGroups: Map<YearMonth, List<AircraftFlight>>,
        val dayGroups: Map<LocalDate, List<AircraftFlight>>,
        val statusGroups: Map<AircraftFlight.FlightStatus2, List<AircraftFlight>>,
        val dayIndices: Map<LocalDate, IntRange>,
        val latestFlight: AircraftFlight?,
        val nextFlight: AircraftFlight?
    ) {
        /**
         * Read once at construction, so months and initialDate use that day.
         */
        val fallbackDate: LocalDate = LocalDate.now()
        /**
         * Never empty: without flights it holds the current month.
         */
        val months = if (monthGroups.keys.isEmpty()) setOf(YearMonth.from(fallbackDate)) else monthGroups.keys

        val monthsByYear = monthGroups.keys.groupBy { it.year }

        /**
         * Falls back to today when the chosen month has no keyed flight.
         */
        val initialDate = firstDateInMonth(months.filter { it <= YearMonth.from(fallbackDate) }.first())
            ?: fallbackDate

        /**
         * Null when the month is absent or all its flights lack a key.
         */
        fun firstDateInMonth(month: YearMonth): LocalDate? =
            monthGroups[month]?.firstOrNull { !it.hasNoFlightKey() }?.depDate
    }
}
