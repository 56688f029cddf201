/*
 * Decides what the map screen shows at launch: onboarding for a fresh install, What's New after an
 * upgrade, a purchase upsell, or else a consent information request. runOnboardingChecks tries
 * these in that order and stops at the first one that reports it showed something. Each check
 * reads its flags from SettingsDataStoreManager and writes back the flags that stop it from firing
 * again. After the onboarding screen is dismissed, runAction repeats the fresh-install check and
 * then falls through to the consent request.
 */
package app.onboarding

import android.util.Log
import androidx.lifecycle.lifecycleScope
import app.auth.SessionState
import com.bugsnag.android.Bugsnag
import com.dorvenia.planefinder.PlaneFinderApplication
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import com.dorvenia.planefinder.ui.MainActivity
import com.dorvenia.planefinder.ui.map.MapFragment
import com.dorvenia.planefinder.utils.observeNavResult as observeNavigationResult
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import listeners.ConsentUpdateFailureListener
import com.google.android.ump.ConsentDebugSettings
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import purchase.TimelineAction
import tasks.CenterOnUserTask
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId

class OnboardingController(val fragment: MapFragment, val settings: SettingsDataStoreManager) {

    init {
        // React to the onboarding screen being dismissed
        try {
            // Registered at construction so the dismissal result reaches this controller; an
            // IllegalArgumentException from registering is reported to Bugsnag instead of
            // crashing, and dismissals then go unhandled.
            fragment.observeNavigationResult(R.id.mapFragment, "onboarding_dismiss", OnboardingAction(this) as (Int) -> Unit)
        } catch (e: IllegalArgumentException) {
            Bugsnag.notify(e)
        }
    }

    /** The onboarding screen was dismissed (its Int result). */
    fun runAction() {
                // Launched in the view's lifecycle scope because setupDefaults suspends, so the
                // work is cancelled with the view; consent is requested only when no fresh-install
                // onboarding was started.
                fragment.viewLifecycleOwner.lifecycleScope.launch {
                    if (!setupDefaults()) {
                        showConsentForm()
                    }
                }
    }

    /**
     * Request a consent information update unless it isn't needed
     */
    fun showConsentForm() {
        val activity = fragment.requireActivity() as MainActivity
        val currentMapSync = activity.mapSync
        // Requests only when no consent information is stored yet or the stored one cannot request
        // ads, and only when there is no auth state or it is not premium.
        if (currentMapSync == null || !currentMapSync.canRequestAds()) {
            val authState = SessionState.authState
            if (authState == null || !authState.isPremium()) {
                // The built settings are not passed on to the request
                val settingsBuilder = ConsentDebugSettings.Builder(activity)
                settingsBuilder.setDebugGeography(ConsentDebugSettings.DEBUG_GEOGRAPHY_EEA)
                activity.testDeviceIds.forEach { settingsBuilder.addTestDeviceHashedId(it) }
                settingsBuilder.build()
                val request = ConsentRequestParameters.Builder().build()
                val mapSync = UserMessagingPlatform.getConsentInformation(activity)
                // Kept on the activity so that a later call can see canRequestAds and skip the
                // request.
                activity.mapSync = mapSync
                mapSync?.requestConsentInfoUpdate(activity, request, CenterOnUserTask(2, activity), ConsentUpdateFailureListener())
            }
        }
    }

    /**
     * Setup defaults for a fresh install
     */
    suspend fun setupDefaults(): Boolean {
        val setupNeeded = !this.settings.onboardingFlow.first().first
        // The first component of the onboarding flow is the onboarded flag; writing it true before
        // showing onboarding makes the next call return false, so runAction goes on to the consent
        // request.
        if (setupNeeded) {
            // Mark the feature tips as dismissed
            this.settings.putSetting(SettingsDataStoreManager.hasBeenOnboarded, true)
            for (setting in featureTipSettings) {
                this.settings.setDismissedFeatureTip(setting, true)
            }

            fragment.showOnboarding.invoke()
        }
        return setupNeeded
    }

    /**
     * Resets the onboarding and welcome flags to their defaults
     */
    companion object SetupSteps {
        val featureTipSettings: Set<String> = emptySet()

        /**
         * Clearing hasBeenOnboarded makes setupDefaults show onboarding again, and a version of 0
         * makes checkUpgradeAndOnboarded treat What's New as never shown.
         */
        suspend fun setup(settings: SettingsDataStoreManager) {
            settings.putSetting(SettingsDataStoreManager.hasBeenOnboarded, false)
            settings.setLastWhatsNewVersion(0f)
            settings.putSetting(SettingsDataStoreManager.sfpFullscreenWelcomeSeen, false)
            settings.putSetting(SettingsDataStoreManager.map3dWelcomeSeen, false)
            settings.putSetting(SettingsDataStoreManager.arWelcomeSeen, false)
            settings.putSetting(SettingsDataStoreManager.playbackIntroSeen, false)
        }
    }

    /**
     * Run checks for upgrade, new user, and post-installation onboarding
     */
    suspend fun runOnboardingChecks() {
        // Order matters: each check returns true once it has shown a screen, so a run shows at
        // most one of onboarding, What's New, the upsell or the consent request.
        if (PlaneFinderApplication.isNonMinifiedRelease)
            return
        else if (setupDefaults())
            return
        else if (checkUpgradeAndOnboarded())
            return
        else if (!shouldShowLaunchUpsell()) {
            showConsentForm()
        }
    }

    suspend fun shouldShowLaunchUpsell(): Boolean {
        val authState = SessionState.authState
        // Only upsell-eligible users qualify, and only if a purchase view was recorded; 0 is the
        // default for this epoch-second setting.
        if (authState == null || !authState.isUpsellEligible())
            return false

        val lastPurchaseView = settings.preferenceFlow(SettingsDataStoreManager.lastPurchaseView, 0L).first()
        if (lastPurchaseView == 0L)
            return false

        val viewTime = Instant.ofEpochSecond(lastPurchaseView)
        val thisMorning = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant()

        Log.d("f", "lastPurchaseView=$viewTime")
        Log.d("f", "thisMorning=$thisMorning")

        // A view recorded yesterday at 23:00 is before today's local midnight, so the upsell shows
        // at 08:00; a view today at 07:00 keeps it hidden.
        if (viewTime.isBefore(thisMorning)) {
            fragment.showPurchase.invoke(TimelineAction.AppLaunch)
            return true
        }

        return false
    }

    /**
     * Shows the What's New screen if the user either has upgraded from an older version
     * or was onboarded earlier without a version being recorded.
     */
    suspend fun checkUpgradeAndOnboarded(): Boolean {
        val lastVersionShown = settings.preferenceFlow(SettingsDataStoreManager.lastWhatsNewVersionShown, 0.0f).first()
        val hasBeenOnboarded = settings.onboardingFlow.first().first
        val appLaunchCount = settings.preferenceFlow(SettingsDataStoreManager.appLaunchCount, 0L).first()
        // For example, a stored 2025.2 gives existingUpgrade; a stored 0.0 with the onboarded flag
        // set and 3 launches gives newOnboardedEarlier, while 2 launches gives neither.
        val existingUpgrade = lastVersionShown != 0.0f && lastVersionShown < 2025.5f
        val newOnboardedEarlier = lastVersionShown == 0.0f && hasBeenOnboarded && appLaunchCount > 2L
        Log.d("f", "lastVersionShown=$lastVersionShown")
        Log.d("f", "hasBeenOnboarded=$hasBeenOnboarded")
        Log.d("f", "appLaunchCount=$appLaunchCount")
        Log.d("f", "existingUpgrade=$existingUpgrade")
        Log.d("f", "newOnboardedEarlier=$newOnboardedEarlier")

        // Nothing new to show
        if (!existingUpgrade && !newOnboardedEarlier)
            return false

        // Recording 2025.5 keeps this from firing again, and stamping lastPurchaseView with the
        // current time keeps shouldShowLaunchUpsell from showing the upsell later the same day.
        settings.setLastWhatsNewVersion(2025.5f)
        settings.putSetting(
            SettingsDataStoreManager.lastPurchaseView,
            Instant.now().epochSecond
        )
        fragment.showWhatsNew.invoke()
        return true
    }
}
