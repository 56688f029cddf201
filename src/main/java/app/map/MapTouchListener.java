package app.map;

import android.view.MotionEvent;
import android.view.View;

import app.gesture.BaseGestureHandler;

import java.util.ArrayList;

public final class MapTouchListener implements View.OnTouchListener {
    public final MapView owner;

    public MapTouchListener(MapView mapView) {
        this.owner = mapView;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Only down, up and cancel change beingTouched; moves and pointer changes leave it as it
        // is.
        int actionMasked = motionEvent.getActionMasked();
        MapView mapView = owner;
        if (actionMasked != 0) {
            if (actionMasked != 1) {
                if (actionMasked == 3) {
                    mapView.beingTouched = false;
                }
            } else {
                // On up, the map still counts as touched while more than one pointer is reported.
                mapView.beingTouched = motionEvent.getPointerCount() > 1;
            }
        } else {
            mapView.beingTouched = true;
        }
        ArrayList arrayList = mapView.gestureManager.detectors;
        int size = arrayList.size();
        boolean handled = false;
        int i = 0;
        // Every detector sees every event, and the result is true if any of them handled it.
        while (i < size) {
            Object obj = arrayList.get(i);
            i++;
            BaseGestureHandler detector = (BaseGestureHandler) obj;
            // Shift the current event into the previous slot before storing a copy of the new one
            MotionEvent motionEvent2 = detector.previousEvent;
            if (motionEvent2 != null) {
                // Recycle the old copy before dropping it, because obtained events come from a
                // shared pool.
                motionEvent2.recycle();
                detector.previousEvent = null;
            }
            MotionEvent motionEvent3 = detector.currentEvent;
            if (motionEvent3 != null) {
                detector.previousEvent = MotionEvent.obtain(motionEvent3);
                detector.currentEvent.recycle();
                detector.currentEvent = null;
            }
            // Keep a copy, because the event passed in may be recycled once dispatch returns.
            detector.currentEvent = MotionEvent.obtain(motionEvent);
            // Time since the gesture went down, e.g. event at 1500 ms with down at 1200 ms gives
            // 300.
            detector.timeDelta = motionEvent.getEventTime() - detector.currentEvent.getDownTime();
            if (detector.handleTouch(motionEvent)) {
                handled = true;
            }
        }
        return handled;
    }
}
