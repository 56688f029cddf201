/*
 * Builds the onboarding flow inside a PurchaseScreen. OnboardingScreen sets up the notification
 * permission request, the remembered OnboardingState and the back-button rule, then hands them to
 * OnboardingScreenImpl. That composable starts one-time effects for the install check and for
 * permission results, registers the analytics effect, and animates between steps by passing the
 * state holder's current step to OnboardingStepContent. OnboardingPurchaseStep chooses between a
 * paywall screen and the built-in purchase step for the chosen interest. The OnboardingState
 * holder is the shared state that all of them read and write.
 */
@file:JvmName("OnboardingComposables")

package app.whatsnew

import aircraft.AircraftCategory
import android.app.Dialog
import android.os.Build
import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import app.onboarding.OnboardingState
import app.onboarding.OnboardingStep
import app.paywall.paywallScreen
import app.purchase.AdaptyPaywallReporter
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionStatus
import com.google.accompanist.permissions.rememberPermissionState
import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import com.dorvenia.planefinder.ui.MainActivityViewModel
import com.dorvenia.planefinder.ui.purchase.PurchaseViewModel
import onboarding.OnboardingStepPurchase
import purchase.PurchaseScreen
import purchase.TimelineAction
import purchase.rememberPurchaseState
import app.ui2.trackScreenView

@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun OnboardingScreen(
    dialog: Dialog?,
    regionCode: String,
    notificationsEnabled: Boolean?,
    mainViewModel: MainActivityViewModel,
    function: (() -> Unit)?,
    onNavigatePop: () -> Unit,
    onNavigateSetResult: () -> Unit,
) {
    // Stays null until the permission dialog reports a result, then holds whether it was granted;
    // it feeds the LaunchedEffect keyed on it in OnboardingScreenImpl.
    val permissionState = remember { mutableStateOf<Boolean?>(null) }
    val notificationsPermission = rememberPermissionState("android.permission.POST_NOTIFICATIONS") { granted ->
        permissionState.value = granted
    }
    // POST_NOTIFICATIONS is a runtime permission only from API 33, so on older devices
    // initialState is true without asking.
    val shouldAskPermission = Build.VERSION.SDK_INT >= 33
    val initialState = !shouldAskPermission || notificationsPermission.status is PermissionStatus.Granted

    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val settings = SettingsDataStoreManager(context)
    // remember keeps one OnboardingState across recompositions, so the settings instance created
    // above on later passes is not used by it.
    val stateHolder = remember { OnboardingState(settings, scope) }
    val steps = stateHolder.buildStepList()

    val purchaseIndex = steps.indexOf(OnboardingStep.Purchase)
    // Example: the steps Intro, Notifications, Purchase give purchaseIndex 2, so back is hidden
    // from step index 2 on; without Purchase in the list, hideBack stays false.
    val hideBack = steps.contains(OnboardingStep.Purchase) && stateHolder.stepIndex.value >= purchaseIndex

    // Arguments to OnboardingScreenImpl are positional: shouldAskPermission becomes showSkip,
    // initialState becomes isLoading, regionCode becomes title, onNavigatePop becomes onFinish and
    // onNavigateSetResult becomes onShown.
    PurchaseScreen(
        mainViewModel = mainViewModel,
        screenName = "Onboarding",
        hideBack = hideBack,
        showSkip = function,
        onBack = onNavigatePop,
        content = { purchaseViewModel ->
            OnboardingScreenImpl(
                stateHolder, dialog, shouldAskPermission, initialState,
                StatusDismissAction(shouldAskPermission, notificationsPermission) as () -> Unit, permissionState.value, purchaseViewModel,
                regionCode, notificationsEnabled, onNavigatePop, onNavigateSetResult
            )
        }
    )
}

@Composable
fun OnboardingScreenImpl(
    stateHolder: OnboardingState,
    dialog: Dialog?,
    showSkip: Boolean,
    isLoading: Boolean,
    onNext: () -> Unit,
    permissionValue: Boolean?,
    purchaseState: PurchaseViewModel,
    title: String,
    notificationsEnabled: Boolean?,
    onFinish: () -> Unit,
    onShown: () -> Unit
) {
    trackScreenView("Onboarding")
    // Called in the composable body, so onShown runs on every recomposition, not once.
    onShown()

    val context = LocalContext.current
    val settings = SettingsDataStoreManager(context)
    // && binds before ||, so this is true when a trial is active without premium, or whenever a
    // purchase is pending; for example, no trial but a pending purchase still gives true.
    val isPremium = purchaseState.isTrialActive() && !purchaseState.isPremium() || purchaseState.pendingPurchase() != null

    stateHolder.showPurchase.value = isPremium

    LaunchedEffect(Unit) { OnboardingInstallCheck(context, settings) }
    LaunchedEffect(permissionValue) { onNotificationPermissionResult(permissionValue, stateHolder) }
    // The analytics effect's dispose, and so the event, fires when dialog changes or when this
    // screen leaves composition.
    DisposableEffect(dialog) { OnboardingAnalyticsEffect(stateHolder, purchaseState) }

    Surface(
        modifier = Modifier
            .background(stateHolder.getHeaderColor(), RectangleShape)
            .fillMaxSize(),
        content = {
            AnimatedContent(targetState = stateHolder.getCurrentStep()) { step ->
                OnboardingStepContent(
                    step, stateHolder, notificationsEnabled, showSkip, title, isLoading, onNext,
                    purchaseState, dialog, onFinish
                )
            }
        }
    )
}

@Composable
fun OnboardingPurchaseStep(
    interest: AircraftCategory?,
    purchaseViewModel: PurchaseViewModel,
    dialog: Dialog?,
    onSkip: () -> Unit
) {
    val trialActive = purchaseViewModel.isTrialActive() && !purchaseViewModel.isPremium()
    // A null interest and one missing from byInterest both fall back to TimelineAction.Onboarding.
    val timelineAction = interest?.let { TimelineAction.byInterest[interest] } ?: TimelineAction.Onboarding
    val hasPaywall = timelineAction.hasPaywall() && !trialActive
    val paywallId = timelineAction.paywallId

    // Without a paywall, the Adapty reporter is composed only when no non-premium trial is
    // running.
    if (!hasPaywall) {
        if (!trialActive) {
            AdaptyPaywallReporter(paywallId, rememberPurchaseState(purchaseViewModel))
        }
        OnboardingStepPurchase(dialog = dialog, purchaseViewModel = purchaseViewModel, interest = interest, onSkip = onSkip)
    } else {
        // Closing the paywall does nothing here; only onSkip moves on.
        paywallScreen(paywallId = paywallId, purchaseViewModel = purchaseViewModel, onClosePaywall = { }, onSkip = onSkip)
    }
}
