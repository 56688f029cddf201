package app.text

/** The items as one line, comma separated. */
fun List<String>.asString(): String = joinToString(", ")
