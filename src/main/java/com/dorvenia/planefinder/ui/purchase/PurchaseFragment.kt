package com.dorvenia.planefinder.ui.purchase

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import androidx.navigation.fragment.navArgs
import app.auth.SessionDataStoreManager
import app.paywall.BasePurchaseScreen
import app.paywall.FeatureUpsellPurchaseScreen
import app.paywall.lapsedSubOfferScreen
import app.paywall.paywallScreen
import app.purchase.AdaptyPaywallReporter
import app.settings.NavigateToPostPurchase
import app.sheet.FullscreenComposeDialogFragment
import app.theme.AppTheme
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import com.dorvenia.planefinder.ui.MainActivityViewModel
import kotlinx.coroutines.flow.first
import purchase.OfferResultHandler
import purchase.PurchaseFragmentArgs
import purchase.PurchaseScreen
import purchase.TimelineAction

/**
 * The purchase screen (nav destination purchaseFragment), choosing its screen as the first commit's content
 * (purchase.PurchaseScaffoldContent) does, less its status dialog and mock state (found nowhere). The "upsellType"
 * argument names the [TimelineAction] it was opened from:
 * the lapsed-subscriber offer when it is due, else a source with an offer first shows the paywall SDK's offer for its
 * label (OfferScreen there: app.paywall's paywallScreen), a source with an [UpsellConfig] the feature upsell, any other
 * the app's own plans.
 */
class PurchaseFragment : FullscreenComposeDialogFragment() {
    val args: Lazy<PurchaseFragmentArgs> = navArgs()
    val navArgs: Lazy<PurchaseFragmentArgs> get() = args
    val mainViewModel: MainActivityViewModel get() = viewModel
    val purchaseViewModel: PurchaseViewModel by viewModels()

    fun navController(): NavController = getNavController()

    // In the app's theme, as the other destinations' screens are (its screens read the theme's colours).
    override fun content(): @Composable () -> Unit = { AppTheme { screen() } }

    private val screen: @Composable () -> Unit = {
        val settings = mainViewModel.settingsStore
        // The lapsed-subscriber offer is decided once this view is counted.
        val viewRecorded = remember { mutableStateOf(false) }
        LaunchedEffect(Unit) {
            RecordPurchaseViewAction(settings, null).invoke()
            viewRecorded.value = true
        }
        val trigger = args.value.upsellType?.let { name -> TimelineAction.entries.firstOrNull { it.name == name } }
        // The feature upsell's "Not now" clears the source, which leaves the full purchase screen.
        val upsellSource = remember { mutableStateOf(trigger) }
        val showOffer = remember { mutableStateOf(trigger?.hasOffer() ?: false) }
        val showPaywall = remember { mutableStateOf(true) }
        purchaseViewModel.activity = requireActivity()
        PurchaseScreen(
            mainViewModel = mainViewModel,
            model = purchaseViewModel,
            onPurchaseCompleted = { NavigateToPostPurchase(1, this).invoke() },
            // After a purchase the post-purchase screen has already taken this screen's place: nothing left to pop.
            onNavigatePop = { navController().popBackStack(R.id.purchaseFragment, true) },
        ) { purchaseState ->
            val upsellConfig = upsellSource.value?.let { UpsellConfig.configsByType[it] }
            // Null until decided; decided again when the store's retention offer changes.
            val lapsedOffer = rememberSaveable { mutableStateOf<Boolean?>(null) }
            val sessionStore = SessionDataStoreManager.getInstance(requireContext())
            LaunchedEffect(purchaseState.lapsedOffer, viewRecorded.value) {
                if (viewRecorded.value) EvaluateLapsedOfferAction(purchaseState, this@PurchaseFragment, settings, sessionStore, lapsedOffer, null).invoke()
            }
            val lapsed = lapsedOffer.value
            // Reported once the lapsed-offer decision exists, under the label of the screen shown.
            if (showPaywall.value && lapsed != null && trigger != null) {
                AdaptyPaywallReporter(if (trigger == TimelineAction.AppLaunch && lapsed) "First Launch (Offer)" else trigger.label, purchaseState)
            }
            if (showPaywall.value && lapsed == true) {
                lapsedSubOfferScreen(purchaseState)
            } else if (showOffer.value) {
                paywallScreen(
                    placementId = upsellSource.value!!.label,
                    purchaseState = purchaseViewModel,
                    onNavigateToPurchase = remember { OfferResultHandler(showPaywall, showOffer, upsellSource) },
                    onNavigatePop = { navController().popBackStack() },
                )
            } else if (upsellConfig != null) {
                FeatureUpsellPurchaseScreen(purchaseState, upsellConfig, onClose = { upsellSource.value = null })
            } else {
                BasePurchaseScreen(purchaseViewModel)
            }
        }
    }

    /** Records that the purchase screen was seen: when, and one more view since the last lapsed-subscriber offer. */
    class RecordPurchaseViewAction(private val settings: SettingsDataStoreManager, private val unused: Any?) {
        suspend fun invoke() {
            settings.putSetting(SettingsDataStoreManager.lastPurchaseView, System.currentTimeMillis() / 1000)
            val views = settings.preferenceFlow(SettingsDataStoreManager.purchaseViewsSinceLastLapsedSubOffer, 0L).first()
            settings.putSetting(SettingsDataStoreManager.purchaseViewsSinceLastLapsedSubOffer, views + 1)
        }
    }

    /**
     * Decides whether the lapsed-subscriber offer shows: the store has a retention offer, the user had a
     * subscription before and has not taken the offer, and enough purchase views passed since it last showed.
     */
    class EvaluateLapsedOfferAction(
        private val purchaseState: PurchaseViewModel2,
        private val fragment: PurchaseFragment,
        private val settings: SettingsDataStoreManager,
        private val sessionStore: SessionDataStoreManager,
        private val lapsedOffer: MutableState<Boolean?>,
        private val unused: Any?,
    ) {
        suspend fun invoke() {
            val taken = sessionStore.lapsedOfferFlow.first()
            val views = settings.preferenceFlow(SettingsDataStoreManager.purchaseViewsSinceLastLapsedSubOffer, 0L).first()
            val hadSubscription = purchaseState.lastPurchaseTime != null || purchaseState.purchases.isNotEmpty()
            val show = purchaseState.lapsedOffer != null && hadSubscription && !taken && views >= LAPSED_OFFER_VIEWS
            if (show) settings.putSetting(SettingsDataStoreManager.purchaseViewsSinceLastLapsedSubOffer, 0L)
            lapsedOffer.value = show
        }
    }

    companion object {
        /** Purchase views between two showings of the lapsed-subscriber offer. */
        const val LAPSED_OFFER_VIEWS = 3L
    }
}
