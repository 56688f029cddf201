package app.search2

import app.aircraft.Aircraft
import com.dorvenia.planefinder.api.models.ItemType

/**
 * One row of the search results: its kind and the object behind it (a live aircraft, an airport,
 * a historic flight or aircraft, or a promoted result). Local matches carry the label they were
 * found by and their score; server results keep the order the server gave (score 0).
 */
class SearchResult(row: ItemType, item: Any, val label: String? = null, val relevancy: Double = 0.0) {

    val type: ItemType = row

    val relevantObject: Any = item

    val item: Any get() = relevantObject

    val relevanceScore: Double get() = relevancy

    /** Results of the same kind and score are ordered by their label, ignoring case. */
    val sortString: String get() = (label ?: "").lowercase()

    /** The live aircraft of a flight or aircraft result; null for results not on the map now. */
    val flightRoute: Aircraft? get() = relevantObject as? Aircraft

    override fun toString(): String = "SearchResult(type=$type, label=$label, relevancy=$relevancy)"
}
