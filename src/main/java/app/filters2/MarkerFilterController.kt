/*
 * Recomputes the visibility and tint of every registered aircraft marker when the active filters,
 * the filter state or the filter toggle change. Four collectors are launched in the given scope,
 * and each caches its latest value in a field. Three of them then call applyFilters, which is
 * synchronized so that passes started by different collectors don't interleave. Each pass resets a
 * marker to visible and untinted, applies the first matching tint filter if there is one, and
 * otherwise applies either the limit check or the hide rules.
 */
package app.filters2

import app.aircraft.Aircraft
import app.aircraft.AircraftManager
import app.aircraft.AircraftRegistry
import app.aircraft.GlobalPlaybackManager
import app.auth.SessionDataStoreManager
import com.dorvenia.planefinder.PlaneFinderApplication
import com.dorvenia.planefinder.data.filters.models.Filter
import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import filter.matcher.FilterBehaviour
import filter.matcher.FilterMatcher
import filter.matcher.FilterState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class MarkerFilterController(
    scope: CoroutineScope,
) {
    private val renderer = SessionDataStoreManager.getOrCreate(PlaneFinderApplication.appContext)
    private val filtersStore = FiltersDataStoreManager(PlaneFinderApplication.appContext)
    private val settingsStore = SettingsDataStoreManager(PlaneFinderApplication.appContext)

    private var filters: List<Filter> = emptyList()
    private var filterState = FilterState(true, true, true, true)
    private var filtersEnabled: Boolean = false
    private var pendingUpdate: Int = 0

    init {
        // The pendingUpdate value is only cached here, so a change to it takes effect on the next
        // pass started by another collector.
        scope.launch { settingsStore.pendingUpdate.collect { pendingUpdate = it as Int } }
        scope.launch {
            filtersStore.filtersFlow
                .collect { collected ->
                    filters = collected.filter { it.active }
                    applyFilters("filters")
                }
        }
        scope.launch {
            settingsStore.filterState
                .collect {
                        collected ->
                    filterState = collected
                    applyFilters("filterState")
                }
        }
        scope.launch {
            renderer.settings
                .collect { collected ->
                    filtersEnabled = collected.filterEnabled
                    applyFilters("filter toggle")
                }
        }
    }

    @Synchronized fun applyFilters(sourceTag: String) {
        val t0 = System.nanoTime()
        val markers = AircraftRegistry.markers().values
        for (marker in markers) {
            val aircraft = marker.aircraft
            marker.visibility = MarkerVisibility.Visible
            val prevTint = marker.tintColor
            // A marker that loses its previous tint is flagged for redraw.
            if (prevTint != null) marker.needsUpdate = true
            marker.tintColor = null
            marker.hidden = false

            // With hiding off in the filter state and filters disabled, the marker stays visible
            // and untinted.
            if (!filterState.hideEnabled && !filtersEnabled) continue

            // The first tint filter in list order whose matcher accepts the aircraft supplies the
            // colour, so a red filter listed before a blue one wins when both match.
            val filterTint = if (filtersEnabled)
                tintFilters()
                    .map { FilterMatcher(it) to it.tintColor }
                    .firstOrNull { (matcher, _) -> matcher(aircraft) }?.second
            else null

            if (filterTint != null) {
                val highlightEnabled = tintFilters()
                    .filter { it.alwaysOnTop }
                    .map { FilterMatcher(it) }
                    .any { it(aircraft) }
                if (filterTint != marker.tintColor) marker.needsUpdate = true
                marker.tintColor = filterTint
                // The hidden flag is set when any matching tint filter is alwaysOnTop, and tinted
                // markers skip the hide checks below.
                marker.hidden = highlightEnabled
                continue
            }

            // When pendingUpdate is nonzero and either no poll is pending or playback time has
            // reached EPOCH_START_SECONDS, only isWithin decides visibility.
            if (pendingUpdate != 0 &&
                (!AircraftManager.hasPendingPoll() ||
                    AircraftManager.aircraftRepository.playbackTime.value.toDouble() >=
                    GlobalPlaybackManager.EPOCH_START_SECONDS)
            ) {
                // Only the limit check decides visibility here
                val withinLimit: (Aircraft) -> Boolean = { it.isWithin(pendingUpdate) }
                if (withinLimit(aircraft)) continue
            } else {
                // Hidden when Hide filters exist and none of them matches
                val hideByFilters =
                    filtersEnabled && hiddenFilters().isNotEmpty() && hiddenFilters().none { it(aircraft) }
                val hideByState =
                    listOfNotNull(if (filterState.hideEnabled) filterState::matches else null)
                        .let { matchers -> matchers.isNotEmpty() && matchers.none { it(aircraft) } }
                if (!hideByFilters && !hideByState) continue
            }

            // This line is reached only when no earlier rule kept the marker visible.
            marker.visibility = MarkerVisibility.Hidden
        }
    }

    /**
     * New matchers are built on every call, and this runs up to twice per marker in each pass.
     */
    private fun hiddenFilters(): List<FilterMatcher> = filters.filter { it.behaviour == FilterBehaviour.Hide }
        .map { FilterMatcher(it) }

    private fun tintFilters(): List<Filter> = filters.filter { it.behaviour == FilterBehaviour.Tint }
}
