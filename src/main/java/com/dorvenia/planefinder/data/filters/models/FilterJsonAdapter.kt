/*
 * Converts Filter to and from a JSON object of nineteen keys: the scalar settings, eleven optional
 * rule objects, the set of active rule types and the version under "v". fromJson reads keys in any
 * order, delegating each value to a per-type adapter built once from the shared Moshi instance. It
 * clears one mask bit per key read, because every constructor parameter has a default. When all
 * nineteen were present it calls the constructor directly; otherwise a reflectively found
 * default-argument constructor, cached in constructorRef, supplies the missing values. toJson
 * writes every key in the same fixed order.
 */
package com.dorvenia.planefinder.data.filters.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import filter.matcher.FilterBehaviour
import filter.matcher.FilterType
import java.lang.reflect.Constructor

internal class FilterJsonAdapter(moshi: Moshi) : JsonAdapter<Filter>() {

    /**
     * The index selectName returns is the position here and must match the when branch and mask
     * bit in fromJson: index n clears bit 1 shl n, so "v" at 18 clears 0x40000.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "title",
        "active",
        "behaviour",
        "tintColor",
        "alwaysOnTop",
        "classes",
        "sources",
        "altitude",
        "speed",
        "squawk",
        "aircraft",
        "airlines",
        "airports",
        "callsigns",
        "registrations",
        "routes",
        "activeRules",
        "v"
    )

    /**
     * Shared by "id" and "title"; the last argument only names the property in error messages.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "id"
    )
    /**
     * Shared by "active" and "alwaysOnTop".
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java,
        emptySet(), "active"
    )
    private val behaviourAdapter: JsonAdapter<FilterBehaviour> = moshi.adapter(
        FilterBehaviour::class.java,
        emptySet(), "behaviour"
    )
    private val tintColorAdapter: JsonAdapter<MarkerTintColor> = moshi.adapter(
        MarkerTintColor::class.java,
        emptySet(), "tintColor"
    )
    /**
     * The rule adapters are typed nullable, and fromJson stores their result without a null check,
     * so an explicit JSON null for a rule key becomes a null rule.
     */
    private val classesAdapter: JsonAdapter<FilterClassRule?> = moshi.adapter(
        FilterClassRule::class.java,
        emptySet(), "classes"
    )
    private val sourcesAdapter: JsonAdapter<FilterSourceRule?> = moshi.adapter(
        FilterSourceRule::class.java, emptySet(), "sources"
    )
    private val altitudeAdapter: JsonAdapter<FilterAltitudeRule?> = moshi.adapter(
        FilterAltitudeRule::class.java, emptySet(), "altitude"
    )
    private val speedAdapter: JsonAdapter<FilterSpeedRule?> = moshi.adapter(
        FilterSpeedRule::class.java,
        emptySet(), "speed"
    )
    private val squawkAdapter: JsonAdapter<FilterSquawkRule?> = moshi.adapter(
         FilterSquawkRule::class.java,
        emptySet(), "squawk"
    )
    private val aircraftAdapter: JsonAdapter<FilterAircraftRule?> = moshi.adapter(
         FilterAircraftRule::class.java,
        emptySet(), "aircraft"
    )
    private val airlinesAdapter: JsonAdapter<FilterAirlineRule?> = moshi.adapter(
         FilterAirlineRule::class.java,
        emptySet(), "airlines"
    )
    private val airportsAdapter: JsonAdapter<FilterAirportRule?> = moshi.adapter(
        FilterAirportRule::class.java,
        emptySet(), "airports"
    )
    private val callsignsAdapter: JsonAdapter<FilterCallsignRule?> = moshi.adapter(
        FilterCallsignRule::class.java,
        emptySet(), "callsigns"
    )
    private val registrationsAdapter: JsonAdapter<FilterRegistrationRule?> = moshi.adapter(
        FilterRegistrationRule::class.java, emptySet(), "registrations"
    )

    private val routesAdapter: JsonAdapter<FilterRouteRule?> = moshi.adapter(
        FilterRouteRule::class.java,
        emptySet(), "routes"
    )
    /**
     * Built with Types.newParameterizedType so the adapter decodes each element as FilterType
     * instead of an untyped set.
     */
    private val activeRulesAdapter: JsonAdapter<Set<FilterType>> = moshi.adapter(
        Types.newParameterizedType(Set::class.java, FilterType::class.java), emptySet(), "activeRules"
    )
    /**
     * Separate from any other Int adapter only in the property name it carries; it reads and
     * writes the "v" key.
     */
    private val versionAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(), "version"
    )

    /**
     * Filled on the first fromJson call that misses a key. Two threads may both do the lookup;
     * each finds the same constructor, so the last write is harmless.
     */
    @Volatile
    private var constructorRef: Constructor<Filter>? = null

    /**
     * Unread locals keep these starting values, but they only reach a constructor whose mask marks
     * them as defaulted, where the class's own defaults replace them.
     */
    override fun fromJson(reader: JsonReader): Filter {
        var id: String? = null
        var title: String? = null
        // Primitive placeholders; unlike the nullable ones, a present key cannot be told from an
        // absent one by value, which is why the mask records it.
        var active: Boolean = false
        var behaviour: FilterBehaviour? = null
        var tintColor: MarkerTintColor? = null
        var alwaysOnTop: Boolean = false

        var classesRule: FilterClassRule? = null
        var sourceRule: FilterSourceRule? = null
        var altitudeRule: FilterAltitudeRule? = null
        var speedRule: FilterSpeedRule? = null
        var squawkRule: FilterSquawkRule? = null
        var aircraftRule: FilterAircraftRule? = null
        var airlineRule: FilterAirlineRule? = null
        var airportRule: FilterAirportRule? = null
        var callsignRule: FilterCallsignRule? = null
        var registrationRule: FilterRegistrationRule? = null
        var routesRule: FilterRouteRule? = null
        var activeRules: Set<FilterType>? = null

        var version: Int = 0

        // Each cleared bit marks a defaulted parameter that was read
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key is skipped together with its value, so newer or foreign
                    // fields do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    id = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "id", "id", reader
                        )
                    // A repeated key overwrites the earlier value; the bit is already clear, so
                    // the mask is unchanged.
                    mask0 = mask0 and 0x1.inv()
                }

                1 -> {
                    title = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "title", "title", reader
                        )
                    mask0 = mask0 and 0x2.inv()
                }

                2 -> {
                    active = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "active", "active", reader
                        )
                    mask0 = mask0 and 0x4.inv()
                }

                3 -> {
                    behaviour = behaviourAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "behaviour", "behaviour", reader
                        )
                    mask0 = mask0 and 0x8.inv()
                }

                4 -> {
                    tintColor = tintColorAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "tintColor", "tintColor", reader
                        )
                    mask0 = mask0 and 0x10.inv()
                }

                5 -> {
                    alwaysOnTop = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "alwaysOnTop", "alwaysOnTop", reader
                        )
                    mask0 = mask0 and 0x20.inv()
                }

                6 -> {
                    // No null check here, unlike the scalar keys above: the key counts as read
                    // even when its value is null.
                    classesRule = classesAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    sourceRule = sourcesAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    altitudeRule = altitudeAdapter.fromJson(reader)
                    mask0 = mask0 and 0x100.inv()
                }
                9 -> {
                    speedRule = speedAdapter.fromJson(reader)
                    mask0 = mask0 and 0x200.inv()
                }
                10 -> {
                    squawkRule = squawkAdapter.fromJson(reader)
                    mask0 = mask0 and 0x400.inv()
                }
                11 -> {
                    aircraftRule = aircraftAdapter.fromJson(reader)
                    mask0 = mask0 and 0x800.inv()
                }
                12 -> {
                    airlineRule = airlinesAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1000.inv()
                }
                13 -> {
                    airportRule = airportsAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2000.inv()
                }
                14 -> {
                    callsignRule = callsignsAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4000.inv()
                }
                15 -> {
                    registrationRule = registrationsAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8000.inv()
                }
                16 -> {
                    routesRule = routesAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10000.inv()
                }

                17 -> {
                    // JSON null is rejected here even though the key itself may be absent, in
                    // which case the class default applies.
                    activeRules = activeRulesAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "activeRules", "activeRules", reader
                        )
                    mask0 = mask0 and 0x20000.inv()
                }

                18 -> {
                    // Error messages name the Kotlin property "version" alongside the JSON key
                    // "v".
                    version = versionAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "version", "v", reader
                        )
                    mask0 = mask0 and 0x40000.inv()
                }
            }
        }

        reader.endObject()

        // Example: 0x7ffff covers bits 0 through 18, one for each of the nineteen keys, so the
        // mask equals its inverse only when every key appeared at least once. The casts below
        // therefore never see an unread String, enum or Set; each of those branches threw on null.
        if (mask0 == 0x7ffff.inv()) {
            // All defaulted parameters were read, call the constructor directly
            return Filter(
                id = id as String,
                title = title as String,
                active = active,
                behaviour = behaviour as FilterBehaviour,
                tintColor = tintColor as MarkerTintColor,
                alwaysOnTop = alwaysOnTop,

                classRule = classesRule,
                sourceRule = sourceRule,
                altitudeRule = altitudeRule,
                speedRule = speedRule,
                squawkRule = squawkRule,
                aircraftRule = aircraftRule,
                airlineRule = airlineRule,
                airportRule = airportRule,
                callsignRule = callsignRule,
                registrationRule = registrationRule,
                routeRule = routesRule,
                activeRules = activeRules as Set<FilterType>,
                version = version,
            )
        }

        // Let the synthetic constructor fill in the missing defaults
        val localConstructor = constructorRef ?: Filter::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java,
            Boolean::class.java,
            FilterBehaviour::class.java,
            MarkerTintColor::class.java,
            Boolean::class.java,
            FilterClassRule::class.java,
            FilterSourceRule::class.java,
            FilterAltitudeRule::class.java,
            FilterSpeedRule::class.java,
            FilterSquawkRule::class.java,
            FilterAircraftRule::class.java,
            FilterAirlineRule::class.java,
            FilterAirportRule::class.java,
            FilterCallsignRule::class.java,
            FilterRegistrationRule::class.java,
            FilterRouteRule::class.java,
            Set::class.java,
            Int::class.java,
            Int::class.java,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }
        // Arguments follow the declared parameter order, then the mask with one set bit per absent
        // key, then a null marker. If only "title" were missing, the mask is 0x7ffff.inv() with
        // bit 1 set, and the class default replaces the null title.
        return localConstructor.newInstance(
            id,
            title,
            active,
            behaviour,
            tintColor,
            alwaysOnTop,
            classesRule,
            sourceRule,
            altitudeRule,
            speedRule,
            squawkRule,
            aircraftRule,
            airlineRule,
            airportRule,
            callsignRule,
            registrationRule,
            routesRule,
            activeRules,
            version,
            mask0,
            null
        )
    }

    /**
     * Writes every property, rules included, in the fixed key order; whether null rules appear as
     * JSON null is decided by the rule adapters and the writer.
     */
    override fun toJson(writer: JsonWriter, value_: Filter?) {
        value_ ?: throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("active")
        booleanAdapter.toJson(writer, value_.active)
        writer.name("behaviour")
        behaviourAdapter.toJson(writer, value_.behaviour)
        writer.name("tintColor")
        tintColorAdapter.toJson(writer, value_.tintColor)

        writer.name("alwaysOnTop")
        booleanAdapter.toJson(writer, value_.alwaysOnTop)

        // The property classRule is written under the plural key "classes", matching the key
        // fromJson reads at index 6.
        writer.name("classes")
        classesAdapter.toJson(writer, value_.classRule)
        writer.name("sources")
        sourcesAdapter.toJson(writer, value_.sourceRule)
        writer.name("altitude")
        altitudeAdapter.toJson(writer, value_.altitudeRule)
        writer.name("speed")
        speedAdapter.toJson(writer, value_.speedRule)
        writer.name("squawk")
        squawkAdapter.toJson(writer, value_.squawkRule)
        writer.name("aircraft")
        aircraftAdapter.toJson(writer, value_.aircraftRule)
        writer.name("airlines")
        airlinesAdapter.toJson(writer, value_.airlineRule)
        writer.name("airports")
        airportsAdapter.toJson(writer, value_.airportRule)
        writer.name("callsigns")
        callsignsAdapter.toJson(writer, value_.callsignRule)
        writer.name("registrations")
        registrationsAdapter.toJson(writer, value_.registrationRule)
        writer.name("routes")
        routesAdapter.toJson(writer, value_.routeRule)
        writer.name("activeRules")
        activeRulesAdapter.toJson(writer, value_.activeRules)
        // Written last under "v", the same short key fromJson maps to version.
        writer.name("v")
        versionAdapter.toJson(writer, value_.version)
        writer.endObject()
    }

    /**
     * Gives a readable name when the adapter is printed, for example in Moshi error messages.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(Filter)"
    }
}
