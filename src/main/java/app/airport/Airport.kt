/*
 * Models one airport: its codes, position, names, country and time zone. The zone and map position
 * are built once from the constructor values, while the ICU time zone is looked up on each read.
 * codeFor and searchTerms choose which stored codes and names are shown or matched. The companion
 * holds a few fixed airports built from literal values.
 */
package app.airport

import android.icu.util.TimeZone
import com.google.android.gms.maps.model.LatLng
import com.dorvenia.planefinder.data.settings.AirportCodeType
import java.time.ZoneId

data class Airport(
    val iata: String,
    val lat: Double,
    val lon: Double,
    val name: String,
    val city: String,
    val country: String,
    val icao: String,
    val isMajor: Boolean,
    val isRegional: Boolean,
    val countryCode: String?,
    val tzName: String
) {
    /**
     * Parsed at construction, so a tzName that java.time does not recognise makes the constructor
     * throw.
     */
    val zoneId = ZoneId.of(tzName)
    val timeZone: TimeZone
        get() = TimeZone.getTimeZone(tzName)
    val latLng = LatLng(lat, lon)

    /**
     * Keeps name, IATA and ICAO in that order and drops any blank one, so an airport with an empty
     * ICAO yields two terms.
     */
    fun searchTerms(): List<String> {
        return listOf(name, iata, icao).filter { it.isNotBlank() }
    }

    /**
     * Only ICAO picks the ICAO code and every other type falls back to IATA. For example, SYDNEY
     * gives "YSSY" for ICAO and "SYD" otherwise.
     */
    fun codeFor(type: AirportCodeType): String {
        return when (type) {
            AirportCodeType.ICAO -> icao
            else -> iata
        }
    }

    /** The code that identifies the airport in the app (its IATA code). */
    val identifier: String get() = iata

    /** The airport's code as routes and boards show it (IATA). */
    val code: String get() = iata

    /** The airport's country code, as region in a route label. */
    val region: String get() = countryCode ?: ""

    companion object {
        /**
         * These getters read SYDNEY and BRISBANE at call time, so it does not matter that they are
         * declared above those fields.
         */
        val Sydney: Airport get() = SYDNEY
        val Brisbane: Airport get() = BRISBANE

        val SYDNEY = Airport(
            iata = "SYD",
            lat = -33.9461,
            lon = 151.177,
            name = "Sydney",
            city = "Sydney",
            country = "Australia",
            icao = "YSSY",
            isMajor = true,
            isRegional = true,
            countryCode = "AU",
            tzName = "Australia/Sydney"
        )

        val FIUMICINO = Airport(
            iata = "FCO",
            lat = 41.80449,
            lon = 12.2508,
            name = "Fiumicino",
            city = "Rome",
            country = "Italy",
            icao = "LIRF",
            isMajor = true,
            isRegional = true,
            countryCode = "IT",
            tzName = "Europe/Rome"
        )

        val BRISBANE = Airport(
            iata = "BNE",
            lat = -27.3842,
            lon = 153.11699,
            name = "Brisbane",
            city = "Brisbane",
            country = "Australia",
            icao = "YBBN",
            isMajor = true,
            isRegional = true,
            countryCode = "AU",
            tzName = "Australia/Brisbane"
        )

        val LGW = Airport(
            iata = "LGW",
            lat = 51.50833,
            lon = -0.12527,
            name = "Gatwick",
            city = "London",
            country = "United Kingdom",
            icao = "EGKK",
            isMajor = true,
            isRegional = false,
            countryCode = "GB",
            tzName = "Europe/London"
        )
    }
}
