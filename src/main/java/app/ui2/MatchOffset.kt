package app.ui2

/**
 * As matchOffset(input, query), called on the text: how many characters follow [query] when this
 * text starts with it (ignoring case), or null when it does not. Search relevance sorts on it, so
 * an exact match (0) ranks first.
 */
fun String.matchOffset(query: String): Int? =
    if (startsWith(query, ignoreCase = true)) length - query.length else null
