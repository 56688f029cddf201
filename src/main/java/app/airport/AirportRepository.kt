package app.airport

import gk.AirportIcons
import com.squareup.moshi.Types
import app.map5.AirportMarker
import app.ui2.MetadataSearchResult
import app.ui2.matchOffset
import com.dorvenia.planefinder.PlaneFinderApplication
import com.dorvenia.planefinder.api.services.JsonV3Api
import com.dorvenia.planefinder.api.services.shared
import kotlin.collections.List
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import com.dorvenia.planefinder.api.models.AirportArrivals
import com.dorvenia.planefinder.api.models.AirportDepartures
import com.dorvenia.planefinder.api.models.AirportPayload

object AirportRepository {
    /**
     * Keyed by IATA code. The insertion order follows the asset file, and later search sorting
     * keeps that order for ties.
     */
    val airportsByCode = LinkedHashMap<String, AirportMarker>()
    var airportsByCountry: Map<String, List<Airport>> = emptyMap()

    /**
     * Assigned only inside init when the application is initialized; reading it otherwise
     * throws. v3api is the client of the current server setting.
     */
    lateinit var v2api: AirportIcons
    val v3api: JsonV3Api get() = JsonV3Api.shared

    /**
     * If the application is not initialized yet, both maps stay empty and every lookup misses.
     */
    init {
        if (PlaneFinderApplication.isInitialized()) {
            v2api = AirportIcons()
            // Each row is read as an untyped list and turned into strings below, so numbers and
            // booleans are parsed back from text.
            val type = Types.newParameterizedType(List::class.java, Types.newParameterizedType(List::class.java, Any::class.java))
            val adapter = PlaneFinderApplication.sharedConfig.adapter<List<List<Any?>>>(type)
            val airportsRaw = PlaneFinderApplication.instance.assets
                .open("PFMetadata/Sources/PFMetadata/Resources/airports.json")
                .bufferedReader()
                .use { it.readText() }
            // Row columns: 0 name, 1 city, 2 country, 3 IATA, 4 ICAO, 5 lat, 6 lon,
            // 8 major, 9 regional, 11 country code, 12 time zone
            adapter.fromJson(airportsRaw)!!.map { row -> row.map { it?.toString() } }
                .filter { !it[3].isNullOrBlank() }
                .forEach {
                    // A row with fewer than 13 columns or a non-numeric lat/lon throws and aborts
                    // loading. toBoolean is true only for "true".
                    val airport = Airport(
                        iata = it[3]!!,
                        lat = it[5].toString().toDouble(),
                        lon = it[6].toString().toDouble(),
                        name = it[0].toString(),
                        city = it[1].toString(),
                        country = it[2].toString(),
                        icao = it[4].toString(),
                        isMajor = it[8].toString().toBoolean(),
                        isRegional = it[9].toString().toBoolean(),
                        countryCode = it[11],
                        tzName = it[12]!!
                    )
                    // A repeated IATA code replaces the earlier airport but keeps the first
                    // entry's position.
                    airportsByCode[airport.iata] = AirportMarker(airport)
                }

            // Sorting before groupBy keeps each country's list in comparator order, since groupBy
            // preserves encounter order.
            airportsByCountry = airportsByCode.values.map { it.airport }.filter { it.countryCode != null }.sortedWith(AirportComparator()).groupBy { it.countryCode!! }
        }
    }

    /**
     * A null or unknown code gives null.
     */
    @JvmStatic
    fun findAirport(iata: String?): AirportMarker? {
        return iata?.let { airportsByCode[iata] }
    }

    fun searchAirports(query: String, includeCountries: Boolean): List<MetadataSearchResult> {
        // Relevance is the smallest match offset across name, codes, country and city. Airports
        // with no match are dropped.
        val airportResults: List<MetadataSearchResult> = airportsByCode.values.map { it.airport }.map { airport ->
            val matches = listOf(airport.name, airport.iata, airport.icao, airport.country, airport.city).mapNotNull { label ->
                val text = label.ifEmpty { null }
                val index = text?.matchOffset(query)
                index
            }
            matches.minOrNull()?.let { MetadataSearchResult(it, airport, airport.iata) }
        }.filterNotNull()

        val countryResults: List<MetadataSearchResult> = if (includeCountries) {
            // A country matches on its code or its US-English display name.
            val indexOfSearchTerm = airportsByCountry.keys.mapNotNull { countryCode ->
                val label = listOf(countryCode, Locale("", countryCode).getDisplayCountry(Locale.US))
                val displayNameResult = label.map { it!!.ifEmpty { null }?.matchOffset(query) }.filterNotNull().minOrNull()
                displayNameResult?.let { MetadataSearchResult(it, countryCode, countryCode) }
            }
            indexOfSearchTerm
        } else {
            emptyList()
        }

        // sortedBy is stable, so on equal relevance airports stay ahead of countries.
        return airportResults.plus(countryResults).sortedBy { it.relevance }
    }

    // The names the map, the filters and the airport screens use

    /** Every airport's map marker, by IATA code. */
    val markers: Map<String, AirportMarker> get() = airportsByCode

    fun findMarker(iata: String?): AirportMarker? = findAirport(iata)

    /** The airports by country code, as the filters list them. */
    val airportsByArea: Map<String, List<Airport>> get() = airportsByCountry

    val apiV2: AirportIcons get() = v2api

    // The airport board's and overview's requests (FetchArrivalsCoroutine.kt and its siblings). The
    // clients follow the server setting.

    private val detailsCache = ConcurrentHashMap<String, AirportPayload>()

    suspend fun departures(airportCode: String): AirportDepartures = fetchDepartures(airportCode)

    suspend fun arrivals(airportCode: String): AirportArrivals = fetchArrivals(airportCode)

    /** Fetches the airport's details, joins them to the airport and keeps them for [cachedDetails]. */
    suspend fun details(airport: Airport): AirportPayload =
        airport.fetchAirportDetails().also {
            it.initialize(airport)
            detailsCache[airport.iata] = it
        }

    /** The details [details] last fetched for the airport, or null. */
    fun cachedDetails(airport: Airport): AirportPayload? = detailsCache[airport.iata]
}
