/*
 * Suspends on the fragment's deep-link handling, passing false, and returns whatever it returns.
 */
package app.map2

import com.dorvenia.planefinder.ui.map.MapFragment

class DeepLinkContinuation(
    val fragment: MapFragment,
) {
    suspend fun execute(): Any? {
        return fragment.handleDeepLinks(false)
    }
}
