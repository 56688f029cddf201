package com.dorvenia.planefinder.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

/** Runs onEnd when a view animation ends (ViewAnimations.fadeIn). */
class AnimationEndListener(private val onEnd: () -> Unit) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        onEnd()
    }
}

/** Hides the view once its fade-out ends, then runs onEnd (ViewAnimations.fadeOutSlide). */
class FadeOutListener(private val view: View, private val onEnd: () -> Unit) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        view.visibility = View.GONE
        onEnd()
    }
}
