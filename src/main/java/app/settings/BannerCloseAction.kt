package app.settings

/** Closes an upsell banner: reports the dismissal to onDismiss. */
class BannerCloseAction(
    @Suppress("UNUSED_PARAMETER") kind: Int,
    private val onDismiss: (Unit) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onDismiss(Unit)
    }
}
