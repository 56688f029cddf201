/*
 * Returns the ICAO hex of a randomly chosen aircraft marker from the registry, or throws
 * NoSuchElementException when there are no markers.
 */
package app.devtools

import app.aircraft.AircraftRegistry
import java.util.NoSuchElementException
import kotlin.random.Random

class RandomCollectionItem : () -> Any? {
    override fun invoke(): Any? {
        val iterable = AircraftRegistry.markers().values
        val random = Random
        if (iterable.isEmpty()) throw NoSuchElementException("Collection is empty.")
        val size = iterable.size
        // nextInt(size) gives an index from 0 to size-1; with 3 markers, it picks 0, 1 or 2.
        return iterable.elementAt(
            random.nextInt(size)
        ).aircraft.icaoHex
    }
}
