/*
 * Holds an entity together with the string it is compared by. equals and hashCode both use both
 * fields, so two items match only when both fields match.
 */
package app.search2

class SearchItem(val entity: Any, val comparisonString: String) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SearchItem) return false
        if (entity != other.entity) return false
        if (comparisonString != other.comparisonString) return false
        return true
    }
    override fun hashCode(): Int = entity.hashCode() * 31 + comparisonString.hashCode()
    override fun toString(): String = "SearchItem(entity=$entity, comparisonString=$comparisonString)"
}
