package app.future

/**
 * A value computed once and read by many (MainThreadFuture): get rethrows a failed computation, awaitResult answers
 * null for it.
 */
interface LabelThemeCollection<E> {
    fun get(): E

    fun awaitResult(): E
}
