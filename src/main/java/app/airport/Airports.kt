package app.airport

import com.dorvenia.planefinder.PlaneFinderApplication
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * The airports the app ships (assets PFMetadata/.../airports.json), by IATA code. This is the data
 * behind AirportRepository without its map markers, so the API models and adapters can look an
 * airport up without the map. Empty until the application is initialized.
 */
object Airports {
    const val ASSET = "PFMetadata/Sources/PFMetadata/Resources/airports.json"

    val byCode: Map<String, Airport> by lazy {
        if (PlaneFinderApplication.isInitialized()) {
            PlaneFinderApplication.instance.assets.open(ASSET).bufferedReader().use { parse(it.readText()) }
        } else {
            emptyMap()
        }
    }

    /** A null or unknown IATA code gives null. */
    fun find(iata: String?): Airport? = iata?.let { byCode[it] }

    /**
     * Row columns: 0 name, 1 city, 2 country, 3 IATA, 4 ICAO, 5 lat, 6 lon, 8 major, 9 regional,
     * 11 country code, 12 time zone. Rows without an IATA code are skipped.
     */
    fun parse(json: String): Map<String, Airport> {
        val type = Types.newParameterizedType(List::class.java, Types.newParameterizedType(List::class.java, Any::class.java))
        val rows = Moshi.Builder().build().adapter<List<List<Any?>>>(type).fromJson(json).orEmpty()
        return rows.map { row -> row.map { it?.toString() ?: "" } }
            .filter { it[3].isNotBlank() }
            .associate {
                it[3] to Airport(
                    iata = it[3], lat = it[5].toDouble(), lon = it[6].toDouble(), name = it[0], city = it[1],
                    country = it[2], icao = it[4], isMajor = it[8].toBoolean(), isRegional = it[9].toBoolean(),
                    countryCode = it[11].ifEmpty { null }, tzName = it[12],
                )
            }
    }
}
