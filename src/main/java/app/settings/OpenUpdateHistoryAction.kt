package app.settings

/** The update history row's click: opens the update history. */
class OpenUpdateHistoryAction(private val kind: Int, private val callback: () -> Unit) : () -> Unit {
    override fun invoke() {
        callback()
    }
}
