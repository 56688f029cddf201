package app.settings

/** The labels row's click. */
class LabelsRowClick(private val kind: Int, private val callback: () -> Unit) : () -> Unit {
    override fun invoke() {
        callback()
    }
}
