package app.filters.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.dorvenia.planefinder.data.filters.models.DestinationDescriptor
import com.dorvenia.planefinder.data.filters.models.Filter
import com.dorvenia.planefinder.data.filters.models.FilterAircraftRule
import com.dorvenia.planefinder.data.filters.models.FilterAirlineRule
import com.dorvenia.planefinder.data.filters.models.FilterAirportRule
import com.dorvenia.planefinder.data.filters.models.FilterAltitudeRule
import com.dorvenia.planefinder.data.filters.models.FilterCallsignRule
import com.dorvenia.planefinder.data.filters.models.FilterClassRule
import com.dorvenia.planefinder.data.filters.models.FilterRangeValue
import com.dorvenia.planefinder.data.filters.models.FilterRegistrationRule
import com.dorvenia.planefinder.data.filters.models.FilterRouteRule
import com.dorvenia.planefinder.data.filters.models.FilterSourceRule
import com.dorvenia.planefinder.data.filters.models.FilterSpeedRule
import com.dorvenia.planefinder.data.filters.models.FilterSquawkRange
import com.dorvenia.planefinder.data.filters.models.FilterSquawkRule
import com.dorvenia.planefinder.data.filters.models.FilterStringValue
import com.dorvenia.planefinder.data.filters.models.FlightRoute
import com.dorvenia.planefinder.data.filters.models.MarkerTintColor
import com.dorvenia.planefinder.data.filters.models.PositionSource
import app.ui.filters2.CountryNameMapper
import com.squareup.moshi.Moshi
import filter.matcher.FilterBehaviour
import filter.matcher.FilterType

/**
 * The filter editor's state: the filter being edited, held as snapshot lists per rule block so
 * every rule editor can change its values in place. [current] builds the Filter that would be
 * saved from them: a rule block that was added (see [updateFilter]) is kept even when its list is
 * empty, so the editor can tell an empty rule apart from no rule.
 */
class FilterState(initial: Filter?) {
    private val base: Filter = initial ?: Filter()

    var filterName: String by mutableStateOf(base.title)
    var behaviour: FilterBehaviour by mutableStateOf(base.behaviour)
    var tintColor: MarkerTintColor by mutableStateOf(base.tintColor)
    var alwaysOnTop: Boolean by mutableStateOf(base.alwaysOnTop)

    /** The rule blocks shown in the editor, in the order they were added. */
    @JvmField
    val activeTypes: SnapshotStateList<FilterType> = mutableStateListOf<FilterType>().apply { addAll(base.activeRules) }

    @JvmField
    val altitudes: SnapshotStateList<FilterRangeValue> = listOf(base.altitudeRule?.values)
    @JvmField
    val speeds: SnapshotStateList<FilterRangeValue> = listOf(base.speedRule?.values)
    @JvmField
    val squawks: SnapshotStateList<FilterSquawkRange> = listOf(base.squawkRule?.values)
    @JvmField
    val airlines: SnapshotStateList<String> = listOf(base.airlineRule?.values)
    @JvmField
    val aircraftTypes: SnapshotStateList<String> = listOf(base.aircraftRule?.families)
    @JvmField
    val aircraftValues: SnapshotStateList<FilterStringValue> = listOf(base.aircraftRule?.codes)
    @JvmField
    val registrations: SnapshotStateList<FilterStringValue> = listOf(base.registrationRule?.values)
    @JvmField
    val callsigns: SnapshotStateList<FilterStringValue> = listOf(base.callsignRule?.values)
    @JvmField
    val routes: SnapshotStateList<FlightRoute> = listOf(base.routeRule?.values)
    @JvmField
    val destinations: SnapshotStateList<DestinationDescriptor> = listOf(base.airportRule?.values)
    @JvmField
    val sources: SnapshotStateList<PositionSource> = listOf(base.sourceRule?.values)

    /** The airport rule's list as RemoveIndexedFilter (an airport row's dismiss) names it. */
    @JvmField
    val otherFilters: SnapshotStateList<DestinationDescriptor> = destinations

    /** The aircraft class bit mask of the class rule (null while no class is picked). */
    @JvmField
    val selectedValue: MutableState<Int?> = mutableStateOf(base.classRule?.value)

    /** The two ends of the route being added in the route search, before it joins [routes]. */
    @JvmField
    val routeOrigin: MutableState<DestinationDescriptor?> = mutableStateOf(null)
    @JvmField
    val routeDestination: MutableState<DestinationDescriptor?> = mutableStateOf(null)

    /** The text and focus of the editor's open sub-search. */
    @JvmField
    val searchText: MutableState<String?> = mutableStateOf(null)
    @JvmField
    val searchFocus: MutableState<FilterType?> = mutableStateOf(null)

    // The names the editor's screens use for the same lists.
    val airlineCodes get() = airlines
    val selectedCodes get() = aircraftTypes
    val selectedAirlines get() = airlines
    val selectedTypeFamilies get() = aircraftTypes
    val selectedTypeIds get() = aircraftValues
    val stringFilters get() = aircraftValues
    val filterValues get() = aircraftValues
    val selectedValues get() = aircraftValues
    val squawkRanges get() = squawks
    val selectedDestinations get() = destinations
    val airportSelection get() = destinations
    val origin get() = routeOrigin
    val departure get() = routeOrigin
    val outboundDestination get() = routeOrigin
    val destination get() = routeDestination
    // FilterActionDispatcher's names for the two ends: it adds FlightRoute(routeFrom, routeTo),
    // the arrival end first as FlightRoute declares it, so routeFrom is the arrival end.
    val routeFrom get() = routeDestination
    val routeTo get() = routeOrigin
    val arrival get() = routeDestination
    val inboundDestination get() = routeDestination

    /** The filter as it stands now; [filter], [filters] and [rules] name the same thing. */
    val filter: Filter get() = current()
    val filters: Filter get() = current()
    val rules: Filter get() = current()
    fun currentFilter(): Filter = current()
    fun snapshot(): Filter = current()
    fun settings(): Filter = current()
    fun state(): Filter = current()

    fun current(): Filter {
        val active = activeTypes.toSet()
        fun <T> has(type: FilterType, rule: () -> T): T? = if (type in active) rule() else null
        return base.copy(
            title = filterName,
            behaviour = behaviour,
            tintColor = tintColor,
            alwaysOnTop = alwaysOnTop,
            classRule = has(FilterType.Classes) { FilterClassRule(selectedValue.value ?: 0, base.classRule?.version ?: 1) },
            sourceRule = has(FilterType.Sources) { FilterSourceRule(sources.toList(), base.sourceRule?.version ?: 1) },
            altitudeRule = has(FilterType.Altitude) { FilterAltitudeRule(altitudes.toList(), base.altitudeRule?.version ?: 1) },
            speedRule = has(FilterType.Speed) { FilterSpeedRule(speeds.toList(), base.speedRule?.version ?: 1) },
            squawkRule = has(FilterType.Squawk) { FilterSquawkRule(squawks.toList(), base.squawkRule?.version ?: 1) },
            aircraftRule = has(FilterType.Aircraft) {
                FilterAircraftRule(aircraftValues.toList(), aircraftTypes.toList(), base.aircraftRule?.version ?: 1)
            },
            airlineRule = has(FilterType.Airline) { FilterAirlineRule(airlines.toList(), base.airlineRule?.version ?: 1) },
            airportRule = has(FilterType.Airport) { FilterAirportRule(destinations.toList(), base.airportRule?.version ?: 1) },
            callsignRule = has(FilterType.Callsign) { FilterCallsignRule(callsigns.toList(), base.callsignRule?.version ?: 1) },
            registrationRule = has(FilterType.Registration) {
                FilterRegistrationRule(registrations.toList(), base.registrationRule?.version ?: 1)
            },
            routeRule = has(FilterType.Route) { FilterRouteRule(routes.toList(), base.routeRule?.version ?: 1) },
            activeRules = active,
        )
    }

    /** Whether the rule block of [type] is in the filter. */
    fun isActive(type: FilterType): Boolean = type in activeTypes

    /** Adds the rule block of [type] if missing, then runs the edit [block] on its values. */
    fun updateFilter(type: FilterType, block: () -> Any?) {
        if (type !in activeTypes) activeTypes.add(type)
        block()
    }

    fun dispatch(type: FilterType, block: () -> Any?) = updateFilter(type, block)
    fun setFilter(type: FilterType, block: () -> Any?) = updateFilter(type, block)
    fun applyFilterType(type: FilterType, block: () -> Any?) = updateFilter(type, block)
    fun setType(type: FilterType, block: () -> Any?) = updateFilter(type, block)

    /** Adds an empty rule block of [type] (the "add rule" menu). */
    fun setType(type: FilterType) = updateFilter(type) {}
    fun selectFilterType(type: FilterType) = updateFilter(type) {}

    /** Drops the rule block of [type] and its values. */
    fun removeType(type: FilterType) {
        activeTypes.remove(type)
        when (type) {
            FilterType.Altitude -> altitudes.clear()
            FilterType.Speed -> speeds.clear()
            FilterType.Classes -> selectedValue.value = null
            FilterType.Sources -> sources.clear()
            FilterType.Aircraft -> { aircraftValues.clear(); aircraftTypes.clear() }
            FilterType.Airline -> airlines.clear()
            FilterType.Airport -> destinations.clear()
            FilterType.Squawk -> squawks.clear()
            FilterType.Registration -> registrations.clear()
            FilterType.Callsign -> callsigns.clear()
            FilterType.Route -> routes.clear()
        }
    }

    @JvmName("selectTintColor")
    fun setTintColor(color: MarkerTintColor) {
        tintColor = color
    }

    /** The rule blocks that were added but hold no value yet; a filter with one can't be saved. */
    fun emptyRules(): List<FilterType> = activeTypes.filter { type ->
        when (type) {
            FilterType.Altitude -> altitudes.none { it.minValue != null || it.maxValue != null }
            FilterType.Speed -> speeds.none { it.minValue != null || it.maxValue != null }
            FilterType.Classes -> (selectedValue.value ?: 0) == 0
            FilterType.Sources -> sources.isEmpty()
            FilterType.Aircraft -> aircraftTypes.isEmpty() && aircraftValues.none { it.value.isNotBlank() }
            FilterType.Airline -> airlines.isEmpty()
            FilterType.Airport -> destinations.isEmpty()
            FilterType.Squawk -> squawks.none { it.minValue != null || it.maxValue != null }
            FilterType.Registration -> registrations.none { it.value.isNotBlank() }
            FilterType.Callsign -> callsigns.none { it.value.isNotBlank() }
            FilterType.Route -> routes.isEmpty()
        }
    }

    /** Whether the airport rule holds the whole country [code] (its airports need no pick of their own). */
    fun holdsCountry(code: String): Boolean = CountryNameMapper(this).invoke(code) as Boolean

    /** Whether the airport rule holds the airport or country [identifier]. */
    fun holdsDestination(identifier: String): Boolean = destinations.any { it.identifier == identifier }

    /** Both ends of the route search are picked, so the route can be added. */
    fun canAddRoute(): Boolean = routeOrigin.value != null && routeDestination.value != null

    companion object {
        private val adapter by lazy { Moshi.Builder().build().adapter(Filter::class.java) }

        fun encode(filter: Filter): String = adapter.toJson(filter)

        fun decode(json: String): Filter? = adapter.fromJson(json)

        /** Keeps the edit across configuration changes and process death as the filter's JSON. */
        val Saver: Saver<FilterState, String> = Saver(
            save = { encode(it.current()) },
            restore = { FilterState(decode(it)) },
        )

        private fun <T> listOf(values: List<T>?): SnapshotStateList<T> =
            mutableStateListOf<T>().apply { values?.let { addAll(it) } }
    }
}

/** Replaces the filter with the same id in [filters], or appends [filter] when it is new. */
fun upsertFilter(filters: List<Filter>, filter: Filter): List<Filter> =
    if (filters.any { it.id == filter.id }) filters.map { if (it.id == filter.id) filter else it } else filters + filter
