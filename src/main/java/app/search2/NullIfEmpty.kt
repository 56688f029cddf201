package app.search2

/** The string itself, or null when it is null or empty; used to pick the first non-empty label. */
fun nullIfEmpty(value: String?): String? = if (value.isNullOrEmpty()) null else value
