/*
 * Suspended frame for the companion's reset routine. It carries the settings store from one step
 * to the next; on resume it stores the delivered value and re-enters setup with a null first
 * argument and itself, returning whatever setup returns.
 */
package app.onboarding;

import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager;

import org.jetbrains.annotations.NotNull;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.dorvenia.planefinder.ui.onboarding.OnboardingManager$Companion", f = "OnboardingManager.kt", l = {30, 31, 32, 33, 34, 35}, m = "reset")
public final class ResetContinuation extends ContinuationImpl {
    // Set between steps, so the settings store is still at hand when the routine resumes.
    public SettingsDataStoreManager settings;
    public int label;
    public Object result;
    public final OnboardingController.SetupSteps companion;

    public ResetContinuation(OnboardingController.SetupSteps setupSteps, ContinuationImpl continuation) {
        super(continuation);
        this.companion = setupSteps;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        // Sets the sign bit of label, keeping its lower bits, then re-enters setup (the reset) with
        // this frame.
        this.label |= Integer.MIN_VALUE;
        return this.companion.setup(null, this);
    }
}
