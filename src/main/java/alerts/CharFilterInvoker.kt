package alerts

import app.alerts2.AlertState

/**
 * Keeps the characters of an entered value that pass [predicate], cuts the result
 * to [count] characters and hands it to [sink] as the new title.
 */
internal class CharFilterInvoker(
    private val sink: AlertState,
    private val predicate: (Char) -> Boolean,
    private val count: Int,
) : (String) -> Unit {
    /**
     * Filtering runs before take, so count limits the kept characters; a negative count makes take
     * throw.
     */
    override fun invoke(value: String) {
        sink.setTitle(
            value.filter { predicate(it) }.take(count)
        )
    }
}
