/*
 * Pairs the hosting activity with an ARCore tracking state that starts null.
 */
package app.ar3

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import com.google.ar.core.TrackingState

class ArActivityState(activity: FragmentActivity) {
    var trackingState: TrackingState? = null
    val activity: Activity = activity
}
