package com.dorvenia.planefinder.data.filters.models

import filter.matcher.FilterBehaviour
import filter.matcher.FilterRule
import filter.matcher.FilterType
import java.util.UUID
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * id gets a fresh random UUID only when none is passed, and copy() keeps it. activeRules is
 * computed once, at construction, from the rule fields. So copy() with a changed rule keeps the
 * old set, and an activeRules passed in, including from JSON, is used as given. The rules getter
 * below is rebuilt on every access instead.
 */
@JsonClass(generateAdapter = true)
data class Filter(
    val id: String = UUID.randomUUID().toString(),
    val title: String = "",
    val active: Boolean = true,
    val behaviour: FilterBehaviour = FilterBehaviour.Hide,
    val tintColor: MarkerTintColor = MarkerTintColor.Blue,
    val alwaysOnTop: Boolean = true,

    val classes: FilterClassRule? = null,
    val sources: FilterSourceRule? = null,
    val altitude: FilterAltitudeRule? = null,
    val speed: FilterSpeedRule? = null,
    val squawk: FilterSquawkRule? = null,
    val aircraft: FilterAircraftRule? = null,
    val airlines: FilterAirlineRule? = null,
    val airports: FilterAirportRule? = null,
    val callsigns: FilterCallsignRule? = null,
    val registrations: FilterRegistrationRule? = null,
    val routes: FilterRouteRule? = null,

    val activeRules: Set<FilterType> = setOfNotNull(
        altitude?.let { FilterType.Altitude },
        speed?.let { FilterType.Speed },
        classes?.let { FilterType.Classes },
        sources?.let { FilterType.Sources },
        aircraft?.let { FilterType.Aircraft },
        airlines?.let { FilterType.Airline },
        airports?.let { FilterType.Airport },
        squawk?.let { FilterType.Squawk },
        registrations?.let { FilterType.Registration },
        callsigns?.let { FilterType.Callsign },
        routes?.let { FilterType.Route }
    ),

    @Json(name = "v")
    val version: Int = 1
) {
    // Rebuilt on every access from the rules that are set
    val rules: Set<FilterRule>
        get() = setOfNotNull(
            classes,
            sources,
            altitude,
            speed,
            squawk,
            aircraft,
            airlines,
            airports,
            callsigns,
            registrations,
            routes
        )
}
