package b7

/**
 * String helpers the Moshi-generated adapters' toString() calls.
 */
object Strings {
    /** [text] built in a StringBuilder sized [capacity] up front. */
    @JvmStatic
    fun withCapacity(capacity: Int, text: String): String = StringBuilder(capacity).append(text).toString()
}
