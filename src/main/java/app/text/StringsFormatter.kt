package app.text

/** Joins the parts that are present with the separator, as the settings rows' subtitles do. */
object StringsFormatter {
    @JvmStatic
    fun join(first: String?, separator: String, second: String?): String = listOfNotNull(first, second).joinToString(separator)
}
