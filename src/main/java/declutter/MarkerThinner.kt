package declutter

import app.aircraft.AircraftRegistry
import kotlin.math.floor
import kotlin.math.pow

/**
 * Thins crowded areas of the map: the view is cut into square cells (CELLS_PER_TILE across each
 * 256 px map tile at [zoom]) and each cell keeps only the first aircraft that falls into it. The
 * selected aircraft claims its cell first, so it is never thinned away.
 */
class MarkerThinner(
    private val registry: AircraftRegistry,
    private val visible: Set<String>,
    private val selected: String?,
    private val zoom: Float,
) {
    /** [retained] are the adshexes still shown, [removed] those thinned away; [changed] when any were. */
    class Result(val changed: Boolean, val removed: Set<String>, val retained: MutableSet<String>)

    fun compute(): Result {
        val cellDegrees = 360.0 / 2.0.pow(zoom.toDouble()) / CELLS_PER_TILE
        val takenCells = HashSet<Pair<Long, Long>>()
        val retained = LinkedHashSet<String>()
        val removed = LinkedHashSet<String>()
        val ordered = listOfNotNull(selected?.takeIf { it in visible }) + visible.filter { it != selected }
        for (adshex in ordered) {
            val position = registry[adshex]?.aircraft?.getPosition()
            if (position == null) {
                retained.add(adshex)
                continue
            }
            val cell = floor(position.latitude / cellDegrees).toLong() to floor(position.longitude / cellDegrees).toLong()
            if (takenCells.add(cell)) retained.add(adshex) else removed.add(adshex)
        }
        return Result(removed.isNotEmpty(), removed, retained)
    }

    companion object {
        private const val CELLS_PER_TILE = 8
    }
}
