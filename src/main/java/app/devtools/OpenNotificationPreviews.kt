package app.devtools

/** The notification previews row's click: runs the callback the section was given. */
class OpenNotificationPreviews(private val callback: Function0<*>) : () -> Unit {
    override fun invoke() {
        callback()
    }
}
