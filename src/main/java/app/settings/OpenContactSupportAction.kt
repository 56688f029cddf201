package app.settings

/** The contact support row's click: opens contact support. */
class OpenContactSupportAction(private val kind: Int, private val callback: () -> Unit) : () -> Unit {
    override fun invoke() {
        callback()
    }
}
