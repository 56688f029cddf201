/*
 * Shows and hides sheet-like views by moving them one full height up or down, either at once or
 * over 200 ms with alpha fading and a shared accelerate-decelerate interpolator.
 */
package com.dorvenia.planefinder.utils

import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.BaseInterpolator

val defaultInterpolator = AccelerateDecelerateInterpolator()
/**
 * Hides the view at once and parks it one height above for TOP, below otherwise, so a later fadeIn
 * slides it back to 0.
 */
fun View.hideSlide(position: SheetEdge) {
    val displacement = height.toFloat()
    visibility = View.GONE
    translationY = if (position == SheetEdge.TOP) -displacement else displacement
}
fun View.showInPlace() {
    visibility = View.VISIBLE
    translationY = 0F
}
/**
 * Starts from transparent and visible, then animates alpha to 1 and translation to 0; the end
 * callback goes to AnimationEndListener.
 */
fun View.fadeIn(
    interpolator: BaseInterpolator = defaultInterpolator,
    onAnimationStart: () -> Unit = {},
    onAnimationEnd: () -> Unit = {}
) {
    onAnimationStart()
    alpha = 0F
    visibility = View.VISIBLE
    animate()
        .alpha(1F)
        .translationY(0F)
        .setDuration(200)
        .setInterpolator(interpolator)
        .setListener(AnimationEndListener(onAnimationEnd))
}
/**
 * The height is read when the call is made; this function never changes visibility itself, and
 * FadeOutListener receives the view together with the end callback.
 */
fun View.fadeOutSlide(
    position: SheetEdge,
    interpolator: BaseInterpolator = defaultInterpolator,
    onAnimationStart: () -> Unit = {},
    onAnimationEnd: () -> Unit = {}
) {
    onAnimationStart()
    val displacement = height.toFloat()
    animate()
        .alpha(0F)
        .translationY(if (position == SheetEdge.TOP) -displacement else displacement)
        .setDuration(200)
        .setInterpolator(interpolator)
        .setListener(FadeOutListener(this, onAnimationEnd))
}
