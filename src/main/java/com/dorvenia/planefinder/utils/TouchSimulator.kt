package com.dorvenia.planefinder.utils

import android.view.MotionEvent
import android.view.View

/**
 * Sends down, move and up straight to this view's dispatchTouchEvent.
 */
fun View.simulateTap() {
    val locInt = IntArray(2)
    getLocationOnScreen(locInt)
    // Centre of the view in its own coordinates, e.g. a 200×100 view gives (100, 50).
    val i = width / 2
    val j = height / 2
    val primaryDown = MotionEvent.obtain(
        0L,
        0L,
        MotionEvent.ACTION_DOWN,
        i.toFloat(),
        j.toFloat(),
        0.5f, //pressure
        5.0f, //size
        0, 1.0f, 1.0f, 0, 0
    )
    dispatchTouchEvent(primaryDown)
    // Move and up land on the down point.
    val primaryMove = MotionEvent.obtain(
        0L,
        0L,
        MotionEvent.ACTION_MOVE,
        i.toFloat(),
        j.toFloat(),
        0.5f, //pressure
        5.0f, //size
        0, 1.0f, 1.0f, 0, 0
    )
    dispatchTouchEvent(primaryMove)
    val primaryUp = MotionEvent.obtain(
        0L,
        0L,
        MotionEvent.ACTION_UP,
        i.toFloat(),
        j.toFloat(),
        0.5f, //pressure
        5.0f, //size
        0, 1.0f, 1.0f, 0, 0
    )
    dispatchTouchEvent(primaryUp)
}
