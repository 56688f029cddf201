package actions

/** A remembered click that reports itself to the callback it was built with. */
class InvokeCallback(
    @Suppress("UNUSED_PARAMETER") kind: Int,
    private val callback: Function1<*, *>,
) : () -> Unit {
    override fun invoke() {
        @Suppress("UNCHECKED_CAST")
        (callback as (Unit) -> Any?).invoke(Unit)
    }
}
