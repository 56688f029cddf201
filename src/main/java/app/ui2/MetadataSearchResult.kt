package app.ui2

/**
 * Holds any matched object with its identifier and an integer relevance.
 */
data class MetadataSearchResult(
    val relevantObject: Any?,
    val identifier: String,
    val relevance: Int
) {
    /** Relevance first, as most callers list them. */
    constructor(relevance: Int, relevantObject: Any?, identifier: String) : this(relevantObject, identifier, relevance)
}
