package app.devtools

/** The screen previews row's click: runs the callback the section was given. */
class OpenScreenPreviews(private val kind: Int, private val callback: Function0<*>) : () -> Unit {
    override fun invoke() {
        callback()
    }
}
