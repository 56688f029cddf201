package weltetec

import androidx.fragment.app.Fragment
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonPersistence

class WelteTec(val fragment: Fragment,
                 val persistenceKey: String,
                 titleRes: Int,
                 bodyRes: Int,
                 val showOperation: (Balloon) -> Unit) {

    private val balloon: Balloon by lazy(TipBalloonFactory(this, titleRes, bodyRes))
    /**
     * Not synchronized, so access it from a single thread.
     */
    private val persistence: BalloonPersistence by lazy(LazyThreadSafetyMode.NONE, PersistenceProvider(this))

    /** Dismisses the balloon if it is showing and counts it under [persistenceKey]. */
    fun dismissIfShowing() {
        // Reading balloon here builds it if it was never built.
        if (balloon.isShowing) {
            balloon.dismiss()
            // The count grows only when a showing balloon is dismissed.
            persistence.putIncrementedCounts(persistenceKey)
        }
    }
}
