package weltetec

import com.skydoves.balloon.BalloonPersistence

/** Supplies the balloon persistence for the tip's fragment context. */
class PersistenceProvider(
    private val tip: FeatureTip
) : () -> BalloonPersistence {

    override fun invoke(): BalloonPersistence {
        // Runs lazily on first use; it throws if the fragment is not attached.
        return BalloonPersistence.getInstance(tip.fragment.requireContext())
    }
}
