/*
 * Orders airlines by name, ignoring case, with null names sorting before all named ones.
 */
package airlines

import java.util.Comparator

internal class AirlineNameComparator : Comparator<Airline> {
    override fun compare(await: Airline, async: Airline): Int = compareValues(
        await.name?.lowercase(),
        async.name?.lowercase()
    )
}
