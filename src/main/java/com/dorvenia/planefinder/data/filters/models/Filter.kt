/*
 * A saved map filter: a title, an on/off flag, a behaviour, a marker tint, an always-on-top flag
 * and up to eleven optional rule blocks, serialised with Moshi. Each rule block left null is
 * simply not part of the filter. activeRules records which blocks are set, as FilterType values,
 * and is computed from the rule parameters only when no value is passed for it. Because copy()
 * passes the current activeRules along, adding or removing a rule through copy() leaves
 * activeRules as it was unless it is passed too. The rules getter hands back the set rule blocks
 * themselves.
 */
package com.dorvenia.planefinder.data.filters.models

import filter.matcher.FilterBehaviour
import filter.matcher.FilterRule
import filter.matcher.FilterType
import java.util.UUID
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every property has a default, so the generated adapter can build a Filter from JSON that lacks
 * any of its keys; a missing id gets a fresh random UUID string.
 */
@JsonClass(generateAdapter = true)
data class Filter(
    val id: String = UUID.randomUUID().toString(),
    val title: String = "",
    val active: Boolean = true,
    val behaviour: FilterBehaviour = FilterBehaviour.Hide,
    val tintColor: MarkerTintColor = MarkerTintColor.Blue,
    val alwaysOnTop: Boolean = true,

    val classRule: FilterClassRule? = null,
    val sourceRule: FilterSourceRule? = null,
    val altitudeRule: FilterAltitudeRule? = null,
    val speedRule: FilterSpeedRule? = null,
    val squawkRule: FilterSquawkRule? = null,
    val aircraftRule: FilterAircraftRule? = null,
    val airlineRule: FilterAirlineRule? = null,
    val airportRule: FilterAirportRule? = null,
    val callsignRule: FilterCallsignRule? = null,
    val registrationRule: FilterRegistrationRule? = null,
    val routeRule: FilterRouteRule? = null,

    val activeRules: Set<FilterType> = setOfNotNull(
        altitudeRule?.let { FilterType.Altitude },
        speedRule?.let { FilterType.Speed },
        classRule?.let { FilterType.Classes },
        sourceRule?.let { FilterType.Sources },
        aircraftRule?.let { FilterType.Aircraft },
        airlineRule?.let { FilterType.Airline },
        airportRule?.let { FilterType.Airport },
        squawkRule?.let { FilterType.Squawk },
        registrationRule?.let { FilterType.Registration },
        callsignRule?.let { FilterType.Callsign },
        routeRule?.let { FilterType.Route }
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

    // The rule blocks under their JSON key names
    val classes get() = classRule
    val sources get() = sourceRule
    val altitude get() = altitudeRule
    val speed get() = speedRule
    val squawk get() = squawkRule
    val aircraft get() = aircraftRule
    val airlines get() = airlineRule
    val airports get() = airportRule
    val callsigns get() = callsignRule
    val registrations get() = registrationRule
    val routes get() = routeRule
    // airline, callsign and route return the same objects as airlines, callsigns and routes, so
    // either name reads the same rule.
    val airline get() = airlineRule
    val callsign get() = callsignRule
    val route get() = routeRule
}
