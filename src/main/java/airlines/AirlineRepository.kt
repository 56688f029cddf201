/*
 * Loads airline rows from bundled metadata once, when the object is first used, but only if the
 * application is already initialized; otherwise the list, colors and index all stay empty. Each
 * airline is indexed under both its ICAO and IATA codes, and the deduplicated list feeds search
 * and the alphabetical grouping. The grouping is built lazily from that list on first access. Logo
 * URLs can be built for any code, whether or not it was loaded.
 */
package airlines

import com.dorvenia.planefinder.PlaneFinderApplication
import airlines.MetadataAssets
import app.ui2.MetadataSearchResult
import app.ui2.matchOffset

object AirlineRepository {
    /**
     * ICAO and IATA codes share one key space, so a later row with the same code replaces the
     * earlier airline under that key.
     */
    private val airlinesByKey = mutableMapOf<String, Airline>()

    var airlines: List<Airline> = listOf()
        private set

    var airlineColors: Map<String, List<Int>> = mapOf()
        private set

    /**
     * Groups keep the sorted name order, so keys appear in name order. "delta" files under "D",
     * and a null name or one starting with "3" files under "#".
     */
    private val airlinesByInitial: Map<String, List<Airline>> by lazy {
        LinkedHashMap<String, MutableList<Airline>>().apply {
            airlines.sortedWith(AirlineNameComparator()).forEach {
                val key = if (it.name != null && it.name.first().isLetter()) {
                    it.name.first().uppercase()
                } else {
                    "#"
                }

                getOrPut(key) { mutableListOf() }.add(it)
            }
        }
    }

    init {
        if (PlaneFinderApplication.isInitialized()) {
            // Destructuring a List reads indices 0 to 4, so each row must hold at least five
            // entries in the order name, IATA, ICAO, iota, short.
            MetadataAssets.loadJsonArrays<String?>("airlines")
                .forEach { values ->
                    val (name, iata, icao, iota, short) = values

                    // A row with neither code could never be found by key, so it is dropped.
                    if (icao == null && iata == null) {
                        return@forEach
                    }

                    Airline(
                        name = name,
                        iata = iata,
                        icao = icao,
                        iota = iota,
                        short = short
                    ).also {
                        if (icao != null) {
                            airlinesByKey[icao] = it
                        }

                        if (iata != null) {
                            airlinesByKey[iata] = it
                        }
                    }
                }

            // Each airline is stored under both of its codes, so keep one entry per airline.
            airlines = airlinesByKey.values.distinct()

            airlineColors =
                MetadataAssets.loadJson<Map<String, List<Int>>>("airlineColors")
        }
    }

    /**
     * Both kinds of code are keys, so this also finds an airline by its IATA code despite the
     * parameter name.
     */
    fun findAirline(icao: String?) = airlinesByKey[icao]

    fun getGroupedAirlines() = airlinesByInitial

    /**
     * Only the IATA code is set on a temporary Airline, so a logo URL can be made for codes
     * missing from the metadata.
     */
    fun buildLogoUrl(
        airlineCode: String,
        maxSize: Int,
        style: Airline.LogoShape,
        appearance: Airline.LogoStyle,
        circleMask: Boolean
    ) = Airline(
        name = null,
        iata = airlineCode,
        icao = null,
        iota = null,
        short = null
    ).logoUrl(
        maxSize = maxSize,
        grid = Airline.TileGrid.WIDTH,
        shape = style,
        style = appearance,
        circleMask = circleMask
    )

    /**
     * Relevance is the smallest match offset among the name and the three codes; the short name is
     * not searched. Airlines with no match are left out, and the results come back ordered by
     * identifier, not by relevance.
     */
    fun searchAirlines(query: String): List<MetadataSearchResult> {
        return mutableListOf<MetadataSearchResult>().apply {
            for (airline in airlines) {
                val relevance = listOf(
                    airline.name,
                    airline.iata,
                    airline.icao,
                    airline.iota,
                ).mapNotNull {
                    it?.matchOffset(query)
                }.minOrNull()

                if (relevance != null) {
                    add(
                        MetadataSearchResult(
                            relevance,
                            airline,
                            airline.identifier
                        )
                    )
                }
            }
        }.sortedBy { it.identifier }
    }

    /** The airlines grouped by the initial of their name ("#" for the rest), in name order. */
    @get:JvmName("groupedAirlines")
    val groupedAirlines: Map<String, List<Airline>> get() = airlinesByInitial

    /**
     * Same lookup as findAirline.
     */
    fun findByCode(code: String?) = findAirline(code)
}
