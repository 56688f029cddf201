package aircraft

import app.aircraft.AircraftTypeRegistry

/** Aircraft types by type code, as the performance breakdown names them: AircraftTypeRegistry's types. */
object AircraftTypeRepository {
    /** A type as a row shows it: its maker, its code, and its name. */
    data class Details(val manufacturer: String?, val typeName: String?, val description: String)

    class Entry(val details: Details)

    fun findAircraft(code: String): Entry? =
        AircraftTypeRegistry.types[code]?.let { Entry(Details(it.manufacturer?.name, it.code, it.name)) }
}
