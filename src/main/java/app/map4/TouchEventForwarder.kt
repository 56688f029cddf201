/*
 * Passes each touch event to the map view's tapDetector, or drops it when no detector is set.
 */
package app.map4

import android.view.MotionEvent
import com.dorvenia.planefinder.ui.shared.map.PFMapView

class TouchEventForwarder(private val mapView: PFMapView) : (MotionEvent) -> Unit {
    override fun invoke(event: MotionEvent) {
        mapView.tapDetector?.onTouchEvent(event)
    }
}
