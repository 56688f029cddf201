package app.search2

import app.airport.Airport

/**
 * Orders search results: the higher [score] first; among equal scores two airports put the major
 * one first, results of one kind go by their sort string and different kinds by the kind's order.
 */
class ListComparator(private val score: (SearchResult) -> Double) : Comparator<SearchResult> {
    override fun compare(a: SearchResult, b: SearchResult): Int {
        val byScore = score(b).compareTo(score(a))
        if (byScore != 0) return byScore
        val airportA = a.relevantObject as? Airport
        val airportB = b.relevantObject as? Airport
        return when {
            airportA != null && airportB != null -> airportB.isMajor.compareTo(airportA.isMajor)
            a.type == b.type -> a.sortString.compareTo(b.sortString)
            else -> a.type.ordinal.compareTo(b.type.ordinal)
        }
    }
}
