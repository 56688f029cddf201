package app.settings

/** The general row's click. */
class GeneralRowClick(private val callback: () -> Unit) : () -> Unit {
    override fun invoke() {
        callback()
    }
}
