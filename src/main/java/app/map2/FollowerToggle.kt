/*
 * Starts or stops the follower's tick, either by posting it for the next animation frame on the
 * host view or by removing its pending posts.
 */
package app.map2

import com.dorvenia.planefinder.ui.map.MapFragment

class FollowerToggle(
    private val fragment: MapFragment
) : Function1<Boolean, Unit> {

    override fun invoke(following: Boolean) {
        with(fragment.follower) {
            if (following) {
                host.view?.postOnAnimation(tick)
            }
            else {
                host.view?.removeCallbacks(tick)
            }
        }
    }

}
