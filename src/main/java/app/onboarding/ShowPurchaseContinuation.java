/*
 * Frame for the purchase-screen check, which resumes at a single point. On resume it stores the
 * delivered value and sets label's top bit, then calls shouldShowLaunchUpsell with this frame and
 * returns whatever it returns, a result or the suspended marker.
 */
package app.onboarding;

import org.jetbrains.annotations.NotNull;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.dorvenia.planefinder.ui.onboarding.OnboardingManager", f = "OnboardingManager.kt", l = {91}, m = "showPurchaseScreenIfNeeded")
public final class ShowPurchaseContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final OnboardingController manager;

    public ShowPurchaseContinuation(OnboardingController onboardingController, ContinuationImpl continuation) {
        super(continuation);
        this.manager = onboardingController;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        // Stored before the call, since the frame is the only thing handed to the method.
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        OnboardingController.SetupSteps companion = OnboardingController.SetupSteps;
        return this.manager.shouldShowLaunchUpsell(this);
    }
}
