/*
 * Frame for the show-if-needed check, holding only the resume label and the delivered value. On
 * resume it sets label's sign bit, keeps the step in the low bits and hands itself to
 * runOnboardingChecks, returning its result or the suspended marker.
 */
package app.onboarding;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.dorvenia.planefinder.ui.onboarding.OnboardingManager", f = "OnboardingManager.kt", l = {46, 46, 46}, m = "showIfNeeded")
public final class ShowIfNeededContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final OnboardingController manager;

    public ShowIfNeededContinuation(OnboardingController onboardingController, ContinuationImpl continuation) {
        super(continuation);
        this.manager = onboardingController;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.manager.runOnboardingChecks(this);
    }
}
