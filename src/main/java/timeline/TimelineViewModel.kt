/*
 * Holds a timeline screen's arguments, its fetched data and the user's calendar pick as state
 * flows. loadTimeline records the arguments, resets the state to loading, and starts fetchData,
 * which later replaces the state. Timeline derives its calendar values from the grouped flights
 * when it is built.
 */
package timeline

import androidx.lifecycle.ViewModel

import com.dorvenia.planefinder.api.models.AircraftFlight

import java.time.LocalDate
import java.time.YearMonth

import kotlinx.coroutines.flow.MutableStateFlow
import androidx.lifecycle.viewModelScope
import com.dorvenia.planefinder.PlaneFinderApplication
import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import com.dorvenia.planefinder.ui.timeline.TimelineMode
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class TimelineViewModel : ViewModel() {
    val mutableState = MutableStateFlow(DataState())
    val mutableArgs = MutableStateFlow<TimelineArgs?>(null)

    /**
     * These point to the same flows as mutableState and mutableArgs.
     */
    val state = mutableState
    val args = mutableArgs

    /** The app's settings (the calendar's visibility is kept there). */
    val settings: SettingsDataStoreManager by lazy { SettingsDataStoreManager.getInstance(PlaneFinderApplication.appContext) }

    private val chosenDate = MutableStateFlow<LocalDate?>(null)

    /** The day the user picked on the calendar; null until one is picked. */
    val selectedDate: StateFlow<LocalDate?> = chosenDate

    fun selectDate(date: LocalDate?) {
        chosenDate.value = date
    }

    /** Loads the flights of the aircraft or flight that [mode] and [identifier] name. */
    fun loadTimeline(mode: TimelineMode, identifier: String) {
        // Matching mode and identifier keep the existing args and their title. Otherwise the
        // identifier also serves as the title.
        mutableArgs.value = mutableArgs.value?.takeIf { it.mode == mode && it.identifier == identifier }
            ?: TimelineArgs(mode, identifier, identifier)
        // Clears the previous result, so the old timeline is not shown while the new fetch runs.
        mutableState.value = DataState()
        // The fetch is cancelled with viewModelScope when the view model is cleared.
        viewModelScope.launch { fetchData(mode, identifier) }
    }

    /**
     * The defaults describe a load in progress with an empty timeline. fetchData also returns this
     * for Loading and Idle.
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
        /** The flights, newest first. */
        val data: List<AircraftFlight> get() = flights

        /** The day the timeline opens on: the latest flown flight's. */
        val selectedDate: LocalDate? get() = latestFlight?.depDate

        /** The first month the calendar shows: the oldest flight's. */
        val startMonth: YearMonth get() = months.min()

        /**
         * Read once, when each Timeline is built, so every value below uses the same today.
         */
        val fallbackDate: LocalDate = LocalDate.now()
        /**
         * The set is never empty, so startMonth's min() cannot throw when there are no flights.
         */
        val months = if (monthGroups.keys.isEmpty()) setOf(YearMonth.from(fallbackDate)) else monthGroups.keys

        /**
         * This uses only real flight months, so it is empty when there are no flights.
         */
        val monthsByYear = monthGroups.keys.groupBy { it.year }

        /**
         * Takes the first month, in flight order, that is not after the current month, then its
         * first keyed flight's date. Falls back to today when no such month or date exists.
         */
        val initialDate = months.filter { it <= YearMonth.from(fallbackDate) }.firstOrNull()?.let { firstDateInMonth(it) }
            ?: fallbackDate

        /**
         * Null when the month is absent or all its flights lack a flight key.
         */
        fun firstDateInMonth(month: YearMonth): LocalDate? =
            monthGroups[month]?.firstOrNull { !it.hasNoFlightKey() }?.depDate
    }
}
