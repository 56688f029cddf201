package app.myflights

/** The free-limit row's button: opens the upsell, with no particular offer chosen. */
class GoPremiumAction(private val onGoPremium: (Any?) -> Unit) : () -> Unit {
    override fun invoke() {
        onGoPremium(null)
    }
}
