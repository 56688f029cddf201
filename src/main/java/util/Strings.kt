package util

/** String building as the generated JSON adapters use it. */
object Strings {
    /** [text] in a builder sized [capacity] up front. */
    @JvmStatic
    fun build(capacity: Int, text: String): String = StringBuilder(capacity).append(text).toString()
}
