package com.dorvenia.planefinder.utils

import android.view.MotionEvent
import android.view.View

/**
 * Sends down, move and up straight to this view's dispatchTouchEvent.
 */
fun View.simulateTap() {
    val locInt = IntArray(2)
    getLocationOnScreen(locInt)
    // Centre of the view on screen, e.g. a 200×100 view at (40, 300) gives (140, 350).
    val i = locInt[0] + width / 2
    val j = locInt[1] + height / 2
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
    // Move and up land 100 px right of and below the down point.
    val primaryMove = MotionEvent.obtain(
        0L,
        0L,
        MotionEvent.ACTION_MOVE,
        (i + 100).toFloat(),
        (j + 100).toFloat(),
        0.5f, //pressure
        5.0f, //size
        0, 1.0f, 1.0f, 0, 0
    )
    dispatchTouchEvent(primaryMove)
    val primaryUp = MotionEvent.obtain(
        0L,
        0L,
        MotionEvent.ACTION_UP,
        (i + 100).toFloat(),
        (j + 100).toFloat(),
        0.5f, //pressure
        5.0f, //size
        0, 1.0f, 1.0f, 0, 0
    )
    dispatchTouchEvent(primaryUp)
}
