package com.dorvenia.planefinder.ui.shared.map

import android.content.Context
import android.util.AttributeSet
import android.view.ViewPropertyAnimator
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.dorvenia.planefinder.R
import kotlin.math.abs
import app.map4.CompassFadeRunnable

/**
 * Floating action button that rotates with the map's heading and hides itself
 * a second after the map points north with no tilt.
 */
class CompassButton(context: Context, attrs: AttributeSet?) : FloatingActionButton(context, attrs, 0) {

    private val northDrawable = context.resources.getDrawable(R.drawable.ic_compass_north, null)
    private val compassDrawable = context.resources.getDrawable(R.drawable.ic_compass, null)

    private var rotation: Float = 0f
    private var tilt: Float = 0f

    private val resetRunnable = CompassFadeRunnable(this)
    @JvmField var rotationAnimator: ViewPropertyAnimator? = null

    /**
     * rotation is 360 - heading, so heading 0 gives 360 and heading 359.5 gives 0.5. Both count as
     * north, and so does a heading of 1 (rotation 359).
     */
    val isNearNorth: Boolean
        get() = abs(rotation) >= 359f || abs(rotation) <= 1f

    init {
        // Clearing the tint keeps the drawables' own colours instead of the button's tint.
        imageTintList = null
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Drops a pending hide and any animation so nothing runs on the button after it is
        // detached.
        cancelPendingReset()
    }

    /** Heading/tilt from the map. Drives the icon rotation and the auto-hide-at-north behaviour.
     * Does nothing while the button is disabled. */
    fun updateRotation(heading: Float, tilt: Float) {
        // Button rotation is the inverse of the map heading
        rotation = 360f - heading
        // Heading and tilt are stored even while disabled, so a later setEnabled sees the latest
        // values in isNearNorth.
        this.tilt = tilt
        if (!isEnabled) return

        setRotation(rotation)
        setImageDrawable(if (isNearNorth) northDrawable else compassDrawable)
        // Only north with zero tilt schedules the hide, 1000 ms later. Any other heading or tilt
        // cancels it and brings the button back to full opacity.
        if (isNearNorth && this.tilt == 0f) {
            postDelayed(resetRunnable, 1000)
        } else {
            cancelPendingReset()
            alpha = 1f
            visibility = VISIBLE
        }
    }

    /**
     * Enabling the button shows it again unless it points north; otherwise,
     * and whenever it is disabled, it is hidden at once. Any pending reset is
     * cancelled first.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)

        // Cancelled before the visibility is set, so a hide queued earlier cannot undo a
        // re-enable.
        cancelPendingReset()

        if (enabled && !isNearNorth) {
            alpha = 1f
            visibility = VISIBLE
            updateRotation(360f - rotation, tilt)
        } else {
            alpha = 0f
            visibility = INVISIBLE
        }
    }

    fun cancelPendingReset() {
        removeCallbacks(resetRunnable)
        rotationAnimator?.cancel()
        rotationAnimator = null
    }

    /** Called once the fade at north has finished: the hidden icon is turned back upright. */
    fun onHidden() {
        rotationAnimator = null
        setRotation(INITIAL_ROTATION.toFloat())
    }

    companion object {
        const val INITIAL_ROTATION = 0
    }
}
