package app.settings

/** The what's new row's click: opens what's new. */
class OpenWhatsNewAction(private val kind: Int, private val callback: () -> Unit) : () -> Unit {
    override fun invoke() {
        callback()
    }
}
