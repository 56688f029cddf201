package strings

/**
 * The text of a StringBuilder sized to capacity and holding text (the JSON adapters' toString). The three names are
 * the ones the adapters call it by.
 */
object Strings {
    @JvmStatic
    fun build(capacity: Int, text: String): String = StringBuilder(capacity).append(text).toString()

    @JvmStatic
    fun withCapacity(capacity: Int, text: String): String = build(capacity, text)

    @JvmStatic
    fun buildSized(capacity: Int, text: String): String = build(capacity, text)
}
