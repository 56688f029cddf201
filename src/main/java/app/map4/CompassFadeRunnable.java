/*
 * When run, fades the compass button out, but only while the button reports it is near north; in
 * any other case the run does nothing.
 */
package app.map4;

import com.dorvenia.planefinder.ui.shared.map.CompassButton;

public final class CompassFadeRunnable implements Runnable {

    public final CompassButton view;

    public CompassFadeRunnable(CompassButton compassButton) {
        this.view = compassButton;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = CompassButton.INITIAL_ROTATION;
        CompassButton compassButton = this.view;
        if (compassButton.isNearNorth()) {
            compassButton.cancelPendingReset();
            compassButton.setLayerType(2, null);
            // The running animator is kept in the button's rotationAnimator field, and the 500 ms
            // fade to alpha 0 reports to a listener bound to the same button.
            compassButton.rotationAnimator = compassButton.animate().alpha(0.0f).setDuration(500L).setListener(new CompassButtonAnimatorListener(compassButton));
        }
    }
}
