/*
 * Adapts the onboarding controller's runAction to a one-argument callback; the argument must be an
 * Integer, is unboxed and then ignored, and Unit is returned.
 */
package app.onboarding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class OnboardingAction implements Function1 {

    public final OnboardingController manager;

    public OnboardingAction(OnboardingController onboardingController) {
        this.manager = onboardingController;
    }

    @Override
    public final Object invoke(Object obj) {
        ((Integer) obj).intValue();
        this.manager.runAction();
        return Unit.INSTANCE;
    }
}
