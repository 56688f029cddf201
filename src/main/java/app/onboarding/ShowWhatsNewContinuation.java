/*
 * Frame for the what's-new check, keeping an index, a float scale, a should-show flag, a state
 * number and a long timestamp alive between suspensions. On resume it stores the delivered value,
 * sets label's sign bit and re-enters checkUpgradeAndOnboarded with this frame.
 */
package app.onboarding;

import org.jetbrains.annotations.NotNull;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.dorvenia.planefinder.ui.onboarding.OnboardingManager", f = "OnboardingManager.kt", l = {64, 65, 66, 78, 80}, m = "showWhatsNewIfNeeded")
public final class ShowWhatsNewContinuation extends ContinuationImpl {
    public int index;
    public int label;
    public Object result;
    public float scale;
    public boolean shouldShow;
    public int state;
    public long timestamp;
    public final OnboardingController manager;

    public ShowWhatsNewContinuation(OnboardingController onboardingController, ContinuationImpl continuation) {
        super(continuation);
        this.manager = onboardingController;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        // With label 3 this yields 0x80000003; clearing the sign bit again gives back 3.
        this.label |= Integer.MIN_VALUE;
        OnboardingController.SetupSteps companion = OnboardingController.SetupSteps;
        return this.manager.checkUpgradeAndOnboarded(this);
    }
}
