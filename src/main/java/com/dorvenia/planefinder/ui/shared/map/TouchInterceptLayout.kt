/*
 * Wraps the 2D map so every touch is passed to onTouch before normal dispatch, and supplies a
 * gesture listener that reports only confirmed single taps.
 */
package com.dorvenia.planefinder.ui.shared.map

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.widget.FrameLayout

class TouchInterceptLayout(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : FrameLayout(context, attrs, defStyleAttr) {
    var onTouch: ((MotionEvent) -> kotlin.Unit)? = null

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // The callback sees each event first but cannot consume it; dispatch continues either way.
        onTouch?.invoke(ev)
        return super.dispatchTouchEvent(ev)
    }

    class SingleTapListener(private val onSingleTap: (MotionEvent) -> kotlin.Unit) : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            super.onSingleTapConfirmed(e)
            onSingleTap(e)
            return true
        }
    }
}
