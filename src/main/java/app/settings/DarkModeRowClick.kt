package app.settings

/** The dark mode row's click. */
class DarkModeRowClick(private val kind: Int, private val callback: () -> Unit) : () -> Unit {
    override fun invoke() {
        callback()
    }
}
