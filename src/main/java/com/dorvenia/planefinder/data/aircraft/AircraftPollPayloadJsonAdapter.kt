/*
 * Converts AircraftPollPayload to and from a JSON object with nineteen keys. fromJson matches each
 * key against options by index and reads its value with the shared adapter for that value type. It
 * rejects missing or null values for the seventeen required properties, while historicFlightId and
 * historicNextPosition may be null or absent. A bitmask records which of those two keys appeared:
 * if both did, fromJson calls the primary constructor; otherwise it calls Kotlin's synthetic
 * default-argument constructor, found by reflection once and then cached, so each absent one takes
 * its declared default. toJson writes every property back under the same keys.
 */
package com.dorvenia.planefinder.data.aircraft

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Moshi adapter for [AircraftPollPayload].
 */
class AircraftPollPayloadJsonAdapter(moshi: Moshi) : JsonAdapter<AircraftPollPayload>() {
    /**
     * Order matters: selectName returns the position of the matched name in this list, and the
     * branches in fromJson are keyed on those positions, so inserting or reordering a name means
     * renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "adshex",
        "lat",
        "lon",
        "callsign",
        "flightNumber",
        "altitude",
        "heading",
        "speed",
        "posUpdateTime",
        "dataSource",
        "squawk",
        "route",
        "reg",
        "planeType",
        "airlineCode",
        "category",
        "aircraftClass",
        "historicFlightId",
        "historicNextPosition",
    )

    /**
     * One adapter per value type is shared by every property of that type; for example
     * stringAdapter reads adshex, callsign, squawk and the other required strings.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "adshex")
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(), "lat")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "altitude")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "aircraftClass")
    /**
     * A separate String adapter for the nullable historicFlightId, whose null results are kept
     * rather than rejected.
     */
    private val historicFlightIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "historicFlightId")
    private val historicNextPositionAdapter: JsonAdapter<HistoricNextPosition> =
        moshi.adapter(HistoricNextPosition::class.java, emptySet(), "historicNextPosition")

    /**
     * Reflective handle to the default-argument constructor, looked up on first use by the
     * fallback path. It is volatile so a handle stored by one thread is seen by others; two
     * threads racing only repeat an equivalent lookup.
     */
    @Volatile
    private var cachedConstructor: Constructor<AircraftPollPayload>? = null

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): AircraftPollPayload? {
        // Each property starts as null to mean "not seen yet"; after the loop, a null required
        // value means its key never appeared.
        var adshex: String? = null
        var lat: Double? = null
        var lon: Double? = null
        var callsign: String? = null
        var flightNumber: String? = null
        var altitude: Long? = null
        var heading: Long? = null
        var speed: Long? = null
        var posUpdateTime: Long? = null
        var dataSource: Long? = null
        var squawk: String? = null
        var route: String? = null
        var reg: String? = null
        var planeType: String? = null
        var airlineCode: String? = null
        var category: String? = null
        var aircraftClass: Int? = null
        var historicFlightId: String? = null
        var historicNextPosition: HistoricNextPosition? = null

        // Bitmask in the layout the synthetic constructor expects, where a set bit asks for that
        // parameter's default. Starting at -1 sets every bit; reading historicFlightId (parameter
        // 17) or historicNextPosition (parameter 18) clears that bit.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys give -1 and are skipped along with their values, so extra fields in the
            // JSON are ignored; a repeated known key overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A JSON null for a required property fails at once through
                    // Util.unexpectedNull, before the rest of the object is read.
                    adshex = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("adshex", "adshex", reader)
                }

                1 -> {
                    lat = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lat", "lat", reader)
                }

                2 -> {
                    lon = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lon", "lon", reader)
                }

                3 -> {
                    callsign = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("callsign", "callsign", reader)
                }

                4 -> {
                    flightNumber = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("flightNumber", "flightNumber", reader)
                }

                5 -> {
                    altitude = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("altitude", "altitude", reader)
                }

                6 -> {
                    heading = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("heading", "heading", reader)
                }

                7 -> {
                    speed = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("speed", "speed", reader)
                }

                8 -> {
                    posUpdateTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("posUpdateTime", "posUpdateTime", reader)
                }

                9 -> {
                    dataSource = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dataSource", "dataSource", reader)
                }

                10 -> {
                    squawk = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("squawk", "squawk", reader)
                }

                11 -> {
                    route = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("route", "route", reader)
                }

                12 -> {
                    reg = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("reg", "reg", reader)
                }

                13 -> {
                    planeType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("planeType", "planeType", reader)
                }

                14 -> {
                    airlineCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("airlineCode", "airlineCode", reader)
                }

                15 -> {
                    category = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("category", "category", reader)
                }

                16 -> {
                    aircraftClass = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("aircraftClass", "aircraftClass", reader)
                }

                17 -> {
                    // An explicit null is accepted here and still clears bit 17, so a null in the
                    // JSON is passed to the constructor instead of the default.
                    historicFlightId = historicFlightIdAdapter.fromJson(reader)
                    // 0xfffdffff has only bit 17 clear; for example, -1 and 0xfffdffff gives
                    // 0xfffdffff.
                    mask0 = mask0 and 0xfffdffff.toInt()
                }

                18 -> {
                    historicNextPosition = historicNextPositionAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffbffff.toInt()
                }
            }
        }
        // The object is built only after the whole JSON object has been consumed, so a failure on
        // any key leaves no partly built payload.
        reader.endObject()

        // 0xfff9ffff is -1 with bits 17 and 18 cleared, meaning both optional keys appeared, even
        // if as null; then every argument is known and the primary constructor is enough. Required
        // properties absent from the JSON still fail through Util.missingProperty.
        if (mask0 == 0xfff9ffff.toInt()) {
            return AircraftPollPayload(
                adshex = adshex ?: throw Util.missingProperty("adshex", "adshex", reader),
                lat = lat ?: throw Util.missingProperty("lat", "lat", reader),
                lon = lon ?: throw Util.missingProperty("lon", "lon", reader),
                callsign = callsign ?: throw Util.missingProperty("callsign", "callsign", reader),
                flightNumber = flightNumber ?: throw Util.missingProperty("flightNumber", "flightNumber", reader),
                altitude = altitude ?: throw Util.missingProperty("altitude", "altitude", reader),
                heading = heading ?: throw Util.missingProperty("heading", "heading", reader),
                speed = speed ?: throw Util.missingProperty("speed", "speed", reader),
                posUpdateTime = posUpdateTime ?: throw Util.missingProperty("posUpdateTime", "posUpdateTime", reader),
                dataSource = dataSource ?: throw Util.missingProperty("dataSource", "dataSource", reader),
                squawk = squawk ?: throw Util.missingProperty("squawk", "squawk", reader),
                route = route ?: throw Util.missingProperty("route", "route", reader),
                reg = reg ?: throw Util.missingProperty("reg", "reg", reader),
                planeType = planeType ?: throw Util.missingProperty("planeType", "planeType", reader),
                airlineCode = airlineCode ?: throw Util.missingProperty("airlineCode", "airlineCode", reader),
                category = category ?: throw Util.missingProperty("category", "category", reader),
                aircraftClass = aircraftClass ?: throw Util.missingProperty("aircraftClass", "aircraftClass", reader),
                historicFlightId = historicFlightId,
                historicNextPosition = historicNextPosition,
            )
        }

        // Some optional properties were absent: use the synthetic constructor so their defaults apply.
        val localConstructor = cachedConstructor
            ?: AircraftPollPayload::class.java.getDeclaredConstructor(
                String::class.java,
                Double::class.javaPrimitiveType, Double::class.javaPrimitiveType,
                String::class.java, String::class.java,
                Long::class.javaPrimitiveType, Long::class.javaPrimitiveType, Long::class.javaPrimitiveType,
                Long::class.javaPrimitiveType, Long::class.javaPrimitiveType,
                String::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java,
                Int::class.javaPrimitiveType,
                String::class.java, HistoricNextPosition::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { cachedConstructor = it }

        // Arguments follow the parameter list given to getDeclaredConstructor: the 19 properties,
        // then the mask, then a null marker. For example, if only historicFlightId appeared, mask0
        // is 0xfffdffff and bit 18 is still set, so historicNextPosition gets its default and the
        // null passed in its slot is ignored. Required properties are checked the same way as on
        // the fast path.
        return localConstructor.newInstance(
            adshex ?: throw Util.missingProperty("adshex", "adshex", reader),
            lat ?: throw Util.missingProperty("lat", "lat", reader),
            lon ?: throw Util.missingProperty("lon", "lon", reader),
            callsign ?: throw Util.missingProperty("callsign", "callsign", reader),
            flightNumber ?: throw Util.missingProperty("flightNumber", "flightNumber", reader),
            altitude ?: throw Util.missingProperty("altitude", "altitude", reader),
            heading ?: throw Util.missingProperty("heading", "heading", reader),
            speed ?: throw Util.missingProperty("speed", "speed", reader),
            posUpdateTime ?: throw Util.missingProperty("posUpdateTime", "posUpdateTime", reader),
            dataSource ?: throw Util.missingProperty("dataSource", "dataSource", reader),
            squawk ?: throw Util.missingProperty("squawk", "squawk", reader),
            route ?: throw Util.missingProperty("route", "route", reader),
            reg ?: throw Util.missingProperty("reg", "reg", reader),
            planeType ?: throw Util.missingProperty("planeType", "planeType", reader),
            airlineCode ?: throw Util.missingProperty("airlineCode", "airlineCode", reader),
            category ?: throw Util.missingProperty("category", "category", reader),
            aircraftClass ?: throw Util.missingProperty("aircraftClass", "aircraftClass", reader),
            historicFlightId,
            historicNextPosition,
            mask0,
            null,
        )
    }

    /**
     * A null value throws instead of writing JSON null; the adapter must be wrapped with
     * nullSafe() for that. Every property is written, including the two optional ones, under the
     * keys fromJson reads, so the output can be read back by fromJson.
     */
    override fun toJson(writer: JsonWriter, value: AircraftPollPayload?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("adshex")
        stringAdapter.toJson(writer, value.adshex)
        writer.name("lat")
        doubleAdapter.toJson(writer, value.lat)
        writer.name("lon")
        doubleAdapter.toJson(writer, value.lon)
        writer.name("callsign")
        stringAdapter.toJson(writer, value.callsign)
        writer.name("flightNumber")
        stringAdapter.toJson(writer, value.flightNumber)
        writer.name("altitude")
        longAdapter.toJson(writer, value.altitude)
        writer.name("heading")
        longAdapter.toJson(writer, value.heading)
        writer.name("speed")
        longAdapter.toJson(writer, value.speed)
        writer.name("posUpdateTime")
        longAdapter.toJson(writer, value.posUpdateTime)
        writer.name("dataSource")
        longAdapter.toJson(writer, value.dataSource)
        writer.name("squawk")
        stringAdapter.toJson(writer, value.squawk)
        writer.name("route")
        stringAdapter.toJson(writer, value.route)
        writer.name("reg")
        stringAdapter.toJson(writer, value.reg)
        writer.name("planeType")
        stringAdapter.toJson(writer, value.planeType)
        writer.name("airlineCode")
        stringAdapter.toJson(writer, value.airlineCode)
        writer.name("category")
        stringAdapter.toJson(writer, value.category)
        writer.name("aircraftClass")
        intAdapter.toJson(writer, value.aircraftClass)
        writer.name("historicFlightId")
        historicFlightIdAdapter.toJson(writer, value.historicFlightId)
        writer.name("historicNextPosition")
        historicNextPositionAdapter.toJson(writer, value.historicNextPosition)
        writer.endObject()
    }

    /**
     * A fixed label naming the target type, shown when the adapter is printed.
     */
    override fun toString(): String = "GeneratedJsonAdapter(AircraftPollPayload)"
}
