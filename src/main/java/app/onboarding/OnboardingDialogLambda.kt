/*
 * Supplies the composable content of the onboarding fragment. It reads the navigation arguments
 * and resolves the region code and personalize flag. It then builds three callbacks tied to the
 * fragment and hands everything to OnboardingScreen. Callback objects are kept in composer slots,
 * so recompositions reuse them until the fragment instance changes.
 */
package app.onboarding

import androidx.compose.runtime.Composer
import app.settings.SettingsCallback
import app.singleflight.OnboardingLambda
import app.whatsnew.OnboardingScreen
import com.dorvenia.planefinder.PlaneFinderApplication
import com.dorvenia.planefinder.ui.onboarding.OnboardingFragment

class OnboardingDialogLambda(val fragment: OnboardingFragment) : Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        val onboardingFragment = fragment
        val args: OnboardingFragmentArgs by onboardingFragment.viewModel2
        // When the changed bits and composer allow skipping, the else branch keeps the previous
        // output instead of rebuilding it.
        if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
            val dialog = onboardingFragment.getDialog()
            // A missing region code argument falls back to the application-wide region code.
            val regionCode = args.regionCode ?: PlaneFinderApplication.regionCode
            // toBooleanStrict accepts only "true" or "false" and throws IllegalArgumentException
            // for any other non-null string.
            val forcePersonalizeStep = args.forcePersonalizeStep?.toBooleanStrict()
            val sharedMainViewModel = onboardingFragment.mainViewModel

            // Callbacks are remembered and only recreated when the fragment changes
            val paywallChanged = composer.changed(onboardingFragment)
            // Each rememberedValue call reads the next slot in order. The three changed/remember
            // blocks must therefore keep the same order on every composition, or callbacks would
            // be read from the wrong slot.
            var showPaywall = composer.rememberedValue()
            if (paywallChanged || showPaywall === Composer.Empty) {
                // Kind 0 makes the callback navigate to the post-purchase screen.
                showPaywall = OnboardingCallback(0, onboardingFragment)
                composer.updateRememberedValue(showPaywall)
            }
            val airportListChanged = composer.changed(onboardingFragment)
            var showAirportList = composer.rememberedValue()
            if (airportListChanged || showAirportList === Composer.Empty) {
                showAirportList = SettingsCallback(1, onboardingFragment)
                composer.updateRememberedValue(showAirportList)
            }
            val dismissChanged = composer.changed(onboardingFragment)
            var dismiss = composer.rememberedValue()
            if (dismissChanged || dismiss === Composer.Empty) {
                dismiss = OnboardingLambda(1, onboardingFragment)
                composer.updateRememberedValue(dismiss)
            }

            // The casts below rely on each remembered slot holding the callback created above it.
            OnboardingScreen(
                dialog = dialog,
                regionCode = regionCode,
                forcePersonalizeStep = forcePersonalizeStep,
                sharedMainViewModel = sharedMainViewModel,
                showPaywall = showPaywall as () -> Unit,
                showAirportList = showAirportList as () -> Unit,
                dismiss = dismiss as () -> Unit,
                composer = composer,
                changed = 0,
            )
        } else {
            // Skipping leaves this group's slots untouched, so the remembered callbacks survive
            // until the next full execution.
            composer.skipToGroupEnd()
        }
    }
}
