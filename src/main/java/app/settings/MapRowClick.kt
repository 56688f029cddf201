package app.settings

/** The map row's click. */
class MapRowClick(private val callback: () -> Unit) : () -> Unit {
    override fun invoke() {
        callback()
    }
}
