package app.settings

/** A remembered click that runs the callback it was built with. */
class CallbackInvoker(private val kind: Int, private val callback: () -> Unit) : () -> Unit {
    override fun invoke() {
        callback()
    }
}
