package com.dorvenia.planefinder.ui.purchase

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.auth.SessionDataStoreManager
import app.auth.VerifySubscriptionContinuation
import app.billing.PurchaseRepository
import app.billing.SubscriptionOffer
import app.billing.SubscriptionStatus
import billing.SubscriptionsDataSource
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.dorvenia.planefinder.R
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * The purchase screen's model: the store's offers, the selected one, the purchase in progress and the
 * subscription the store reports (premium, pending, trial). Premium only ever comes from the store's purchases.
 */
class PurchaseViewModel(application: Application) : AndroidViewModel(application) {

    /** The billing objects the purchase screens reach through the model. */
    class AppContainer(val purchaseRepository: PurchaseRepository) {
        val billingRepository: PurchaseRepository get() = purchaseRepository

        /**
         * Sends [purchase] to the server for verification; the session the server answers with is stored, so the
         * paid features come only from a verified purchase. [onLoading] is told when the request runs, [onError]
         * gets the server's reason (or the failure's message), [onSuccess] runs after a verified restore.
         */
        suspend fun restorePurchase(
            purchase: Purchase,
            sessionStore: SessionDataStoreManager,
            onLoading: (Any?) -> Any?,
            onError: (Any?) -> Any?,
            onSuccess: () -> Unit,
        ) {
            onLoading(true)
            val result = runCatching { VerifySubscriptionContinuation(purchase.purchaseToken).invoke() }
            onLoading(false)
            val response = result.getOrNull()
            if (response != null && response.success && response.payload != null) {
                sessionStore.setAuthenticationSession(response.payload)
                onSuccess()
            } else {
                onError(response?.reason ?: result.exceptionOrNull()?.message ?: "")
            }
        }
    }

    val appContainer = AppContainer(
        PurchaseRepository(SubscriptionsDataSource.getInstance(application, PurchaseRepository.PRODUCT_IDS, MainScope()))
    )
    private val repository get() = appContainer.purchaseRepository

    val offersState: StateFlow<List<SubscriptionOffer>> =
        repository.offers.stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())
    val productsFlow: Flow<List<SubscriptionOffer>> get() = offersState
    val purchasesFlow: Flow<List<Purchase>> = repository.stateFlow.map { it.purchases }
    /** Null until the store answers, then whether it can sell. */
    val billingAvailable: StateFlow<Boolean?> get() = repository.billingAvailable

    /** The token of the purchase being verified; null or empty when none is. */
    val offerState = MutableStateFlow<String?>(null)
    /** The token of the purchase that completed; null or empty until one does. */
    val configState = MutableStateFlow<String?>(null)
    /** The message of the last failure, shown once. */
    val dismissedState = MutableStateFlow<String?>(null)
    /** Whether the user closed the screen without buying. */
    val eligibilityState = MutableStateFlow(false)
    val sessionState: StateFlow<SubscriptionOffer?> get() = availableOffer
    val lapsedOfferFlow: Flow<SubscriptionOffer?> get() = repository.retentionOffer
    val trialReactivationFlow: Flow<SubscriptionOffer?> get() = repository.trialReactivationOffer
    /** How many offers the screen can show. */
    val offerCountFlow: Flow<Int?> = offersState.map { it.size }
    private val availableOffer = MutableStateFlow<SubscriptionOffer?>(null)

    val isPremiumState: StateFlow<Boolean> = repository.isPremium.stateIn(viewModelScope, SharingStarted.Eagerly, false)
    val isPendingState: StateFlow<Boolean> = repository.isPending.stateIn(viewModelScope, SharingStarted.Eagerly, false)
    val isTrialActiveState: StateFlow<Boolean> =
        repository.isTrialActive.stateIn(viewModelScope, SharingStarted.Eagerly, false)
    fun isPremium(): Boolean = isPremiumState.value
    fun isPending(): Boolean = isPendingState.value
    fun isTrialActive(): Boolean = isTrialActiveState.value
    /** The purchase the store still holds as pending, if any. */
    fun pendingPurchase(): Purchase? =
        repository.state.purchases.firstOrNull { it.purchaseState == Purchase.PurchaseState.PENDING }

    /** The store's offers as Compose state: a screen drawn before the store answers shows them when they come. */
    val offers: List<SubscriptionOffer> by mutableStateOf(offersState.value).also { offers ->
        viewModelScope.launch { offersState.collect { offers.value = it } }
    }
    var selectedOffer by mutableStateOf<SubscriptionOffer?>(null)
        private set
    var inProgress by mutableStateOf(false)
        private set
    /** Run when the store's purchase sheet closes, for whoever started it (the paywall SDK's screen). */
    var finishAction: (() -> Unit)? = null
    /** Where the store's purchase sheet opens; set by the screen that shows this model. */
    var activity: Activity? = null

    fun selectOffer(offer: SubscriptionOffer?) {
        selectedOffer = offer
        availableOffer.value = offer
    }

    /** Buys the selected offer. */
    val startLoading: () -> Unit = { trackPurchase(activity ?: getApplication(), selectedOffer) }

    /** Opens the store's purchase sheet for [offer]; a store that can't sell answers with an error message. */
    fun trackPurchase(context: Context, offer: SubscriptionOffer?) {
        offer ?: return
        val activity = context.findActivity()
        val result = if (activity != null) repository.purchase(activity, offer) else null
        if (result?.responseCode == BillingClient.BillingResponseCode.OK) {
            inProgress = true
            viewModelScope.launch { awaitPurchase(offer) }
        } else {
            dismissedState.value = result?.debugMessage?.takeIf { it.isNotEmpty() }
                ?: getApplication<Application>().getString(R.string.store_unavailable)
        }
    }

    private suspend fun awaitPurchase(offer: SubscriptionOffer) {
        repository.stateFlow.collect { state ->
            val purchase = state.purchases.firstOrNull { offer.productId in it.products } ?: return@collect
            when (purchase.purchaseState) {
                Purchase.PurchaseState.PENDING -> offerState.value = purchase.purchaseToken
                Purchase.PurchaseState.PURCHASED -> {
                    offerState.value = null
                    inProgress = false
                    configState.value = purchase.purchaseToken
                    finishAction?.invoke()
                    finishAction = null
                }
            }
        }
    }

    suspend fun refreshPurchases() = repository.refresh()

    /**
     * Restores what the store holds for this user; answers whether a paid subscription was found, and says so
     * through [dismissedState] when none was (or when the store can't be reached).
     */
    suspend fun restorePurchases(): Boolean {
        repository.refresh()
        val found = repository.state.isPremium
        if (!found) {
            dismissedState.value = getApplication<Application>().getString(
                if (billingAvailable.value == true) R.string.restore_purchases_none else R.string.store_unavailable
            )
        }
        return found
    }

    val isPurchasing: Boolean get() = inProgress

    fun subscriptionStatus(): SubscriptionStatus = when {
        isPremium() -> SubscriptionStatus.Subscribed
        isPending() -> SubscriptionStatus.Pending
        offers.any { it.freeTrialPeriod != null } -> SubscriptionStatus.UnsubscribedTrialAvailable
        else -> SubscriptionStatus.Unsubscribed
    }

    fun dismiss() {
        eligibilityState.value = true
    }

    private tailrec fun Context.findActivity(): Activity? = when (this) {
        is Activity -> this
        is ContextWrapper -> baseContext.findActivity()
        else -> null
    }

    /** Why a feature's upsell was opened; the name comes from the navigation argument. */
    enum class PurchaseUpsellType { PLAYBACK, FILTERS, GLOBE_MODE, HISTORIC_FLIGHTS, FOCUS_MODE, ALERTS, MY_FLIGHTS, AD_FREE }

    companion object {
        /** An ISO 8601 period such as "P1W" or "P1Y" in words: "7 days", "1 year". */
        @androidx.compose.runtime.Composable
        fun format(period: String?): String = PurchasePriceFormatter.formatPeriod(period)
    }
}
