package weltetec

import androidx.fragment.app.Fragment
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonPersistence

class FeatureTip(val fragment: Fragment,
                 val persistenceKey: String,
                 titleRes: Int,
                 bodyRes: Int,
                 val showOperation: (Balloon) -> Unit) {

    val balloon: Lazy<Balloon> = lazy(TipBalloonFactory(this, titleRes, bodyRes))
    /**
     * Not synchronized, so access it from a single thread.
     */
    private val persistence: BalloonPersistence by lazy(LazyThreadSafetyMode.NONE, PersistenceProvider(this))

    /**
     * Hands the balloon to showOperation unless it is already showing or was dismissed before
     * (a dismissal counts once under [persistenceKey], so each tip is shown until it is closed).
     */
    fun showTip() {
        if (balloon.value.isShowing || !persistence.shouldShowUp(persistenceKey, 1)) return
        showOperation(balloon.value)
    }

    /** Dismisses the balloon if it is showing and counts it under [persistenceKey]. */
    fun dismissIfShowing() {
        // Reading balloon here builds it if it was never built.
        if (balloon.value.isShowing) {
            balloon.value.dismiss()
            // The count grows only when a showing balloon is dismissed.
            persistence.putIncrementedCounts(persistenceKey)
        }
    }
}
