/*
 * Finishes a compass-button hide animation. On end it drops the view's layer, makes it INVISIBLE
 * and calls onHidden. A cancel only drops the layer.
 */
package app.map4

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.dorvenia.planefinder.ui.shared.map.CompassButton

class CompassButtonAnimatorListener(private val compassButton: CompassButton) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        compassButton.setLayerType(View.LAYER_TYPE_NONE, null)
        compassButton.visibility = View.INVISIBLE
        compassButton.onHidden()
    }
    override fun onAnimationCancel(animation: Animator) = compassButton.setLayerType(View.LAYER_TYPE_NONE, null)
}
