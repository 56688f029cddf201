package airlines

import app.http.ApiEndpoints

/**
 * An airline from the app's bundled airline list. Either code may be missing, never both.
 */
data class Airline(
    val name: String?,
    val iata: String?,
    val icao: String?,
    val iota: String?,
    val short: String?,
) {
    /** The code shown to the user: IATA when the airline has one, otherwise ICAO. */
    val code: String? get() = iata ?: icao

    /** The other code, shown beside [code]; null when the airline has only one. */
    val alternateCode: String? get() = if (iata != null) icao else null

    /** Stable key used to sort and pick search results. */
    val identifier: String get() = icao ?: iata ?: ""

    /** A logo in the default shape and style, 128 pixels wide. */
    val logoUrl: String? get() = code?.let { logoUrl(128, TileGrid.WIDTH, LogoShape.STANDARD, LogoStyle.STANDARD, false) }

    enum class LogoShape { STANDARD, SQUARE, BEVELED_REC }

    enum class LogoStyle { STANDARD, LIGHT, DARK }

    /** Whether maxSize bounds the logo's width or its height. */
    enum class TileGrid { WIDTH, HEIGHT }

    /**
     * The URL of this airline's logo on the image server, [maxSize] pixels along [grid].
     */
    fun logoUrl(maxSize: Int, grid: TileGrid, shape: LogoShape, style: LogoStyle, circleMask: Boolean): String =
        ApiEndpoints.url(ApiEndpoints.IMAGES) + "airline-logos/${code ?: ""}" +
            "?size=$maxSize&grid=${grid.name.lowercase()}&shape=${shape.name.lowercase()}" +
            "&style=${style.name.lowercase()}&mask=${if (circleMask) 1 else 0}"

    companion object {
        /** Stands for an operator missing from the airline list. */
        @JvmField
        val unknown = Airline(name = null, iata = null, icao = "???", iota = null, short = null)

        /** Stands for operators that are not airlines, such as private owners. */
        @JvmField
        val other = Airline(name = "Other", iata = null, icao = "OTHER", iota = null, short = null)

        /** Sample airline for previews and mock payloads. */
        @JvmField
        val BA = Airline(name = "Sample Airways", iata = "BA", icao = "SMP", iota = null, short = "Sample")
    }
}
