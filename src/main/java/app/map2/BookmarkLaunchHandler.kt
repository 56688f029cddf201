/*
 * Given a bookmark key, schedules work on the fragment's view lifecycle at CREATED that restores
 * the camera and then subscribes the preview to that key.
 */
package app.map2

import androidx.lifecycle.Lifecycle
import com.dorvenia.planefinder.ui.map.MapFragment
import com.dorvenia.planefinder.utils.launchOnViewLifecycle

class BookmarkLaunchHandler(val fragment: MapFragment) : (String) -> Unit {
    override fun invoke(bookmarkKey: String) {
        fragment.launchOnViewLifecycle(Lifecycle.State.CREATED) {
            fragment.restoreCamera()
            fragment.setPreviewSubscription(bookmarkKey)
        }
    }
}
