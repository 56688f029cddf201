package weltetec

/** The tip's close button: dismisses the balloon and counts the dismissal. */
class CloseClickHandler(private val tip: FeatureTip) : () -> Unit {
    override fun invoke() {
        tip.dismissIfShowing()
    }
}
