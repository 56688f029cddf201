/*
 * Keeps the first-time onboarding check alive across suspensions: an iterator part-way through a
 * sequence, a flag for whether something was shown, and a saved state number. On resume it records
 * the delivered value, sets label's sign bit while keeping the step, and calls setupDefaults with
 * this frame.
 */
package app.onboarding;

import java.util.Iterator;

import org.jetbrains.annotations.NotNull;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.dorvenia.planefinder.ui.onboarding.OnboardingManager", f = "OnboardingManager.kt", l = {52, 54, 55}, m = "showFirstTimeOnboardingIfNeeded")
public final class ShowFirstTimeContinuation extends ContinuationImpl {
    public Iterator iterator;
    public int label;
    public Object result;
    public boolean shown;
    public int state;
    public final OnboardingController manager;

    public ShowFirstTimeContinuation(OnboardingController onboardingController, ContinuationImpl continuation) {
        super(continuation);
        this.manager = onboardingController;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        OnboardingController.SetupSteps companion = OnboardingController.SetupSteps;
        return this.manager.setupDefaults(this);
    }
}
