package airlines

import com.dorvenia.planefinder.PlaneFinderApplication
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * The airlines the app ships (assets PFMetadata/.../airlines.json), by ICAO and IATA code: the
 * data behind AirlineRepository, for the API adapters and models, which only look airlines up.
 * Empty until the application is initialized.
 */
object Airlines {
    const val ASSET = "PFMetadata/Sources/PFMetadata/Resources/airlines.json"

    val byCode: Map<String, Airline> by lazy {
        if (PlaneFinderApplication.isInitialized()) {
            PlaneFinderApplication.instance.assets.open(ASSET).bufferedReader().use { parse(it.readText()) }
        } else {
            emptyMap()
        }
    }

    /** Either code finds the airline; a null or unknown code gives null. */
    fun find(code: String?): Airline? = code?.let { byCode[it] }

    /**
     * Row columns: name, IATA, ICAO, IOTA, short name. Rows with neither code are skipped; a later
     * row's code replaces an earlier one's, and IATA codes are written after ICAO codes.
     */
    fun parse(json: String): Map<String, Airline> {
        val type = Types.newParameterizedType(List::class.java, Types.newParameterizedType(List::class.java, String::class.java))
        val rows = Moshi.Builder().build().adapter<List<List<String?>>>(type).fromJson(json).orEmpty()
        val byCode = LinkedHashMap<String, Airline>()
        rows.forEach { row ->
            val (name, iata, icao, iota, short) = row + List(5) { null }
            if (iata == null && icao == null) return@forEach
            val airline = Airline(name = name, iata = iata, icao = icao, iota = iota, short = short)
            icao?.let { byCode[it] = airline }
            iata?.let { byCode[it] = airline }
        }
        return byCode
    }
}
