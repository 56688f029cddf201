/*
 * Keeps the map view's beingTouched flag in step with touch actions, then forwards every event to
 * the view's gesture handling and returns its result.
 */
package app.map;

import android.view.MotionEvent;
import android.view.View;


public final class MapTouchListener implements View.OnTouchListener {
    public final MapView owner;

    public MapTouchListener(MapView mapView) {
        this.owner = mapView;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int actionMasked = motionEvent.getActionMasked();
        MapView mapView = owner;
        // These are MotionEvent codes: 0 is ACTION_DOWN, 1 is ACTION_UP and 3 is ACTION_CANCEL.
        // Any other action leaves beingTouched as it was.
        if (actionMasked != 0) {
            if (actionMasked != 1) {
                if (actionMasked == 3) {
                    mapView.beingTouched = false;
                }
            } else {
                // On ACTION_UP the map still counts as touched when the event reports more than
                // one pointer.
                mapView.beingTouched = motionEvent.getPointerCount() > 1;
            }
        } else {
            mapView.beingTouched = true;
        }
        // Every detector sees every event; the result is true if any of them handled it.
        return mapView.gestures.onTouchEvent(motionEvent);
    }
}
