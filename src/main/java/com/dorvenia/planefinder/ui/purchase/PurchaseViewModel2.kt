package com.dorvenia.planefinder.ui.purchase

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import app.billing.SubscriptionOffer
import com.adapty.models.AdaptyPaywall
import com.android.billingclient.api.Purchase
import com.dorvenia.planefinder.R
import java.time.Period

/**
 * What a purchase screen shows and does, over the [PurchaseViewModel]: the plans, the selected plan, the purchase
 * in progress, the message to show, and the callbacks the screen wires up.
 */
class PurchaseViewModel2(val model: PurchaseViewModel) {
    var products by mutableStateOf<List<SubscriptionOffer>>(emptyList())
    var purchases by mutableStateOf<List<Purchase>>(emptyList())
    var isAuthenticated by mutableStateOf(false)
    var dismissed by mutableStateOf(false)
    var hasPurchasable by mutableStateOf(false)
    var offer by mutableStateOf<SubscriptionOffer?>(null)
    var lapsedOffer by mutableStateOf<SubscriptionOffer?>(null)
    var offerCount by mutableStateOf<Int?>(null)
    var lastPurchaseTime by mutableStateOf<Long?>(null)
    var showProgress by mutableStateOf(false)
    var message by mutableStateOf("")
    var onBuy: () -> Unit = {}
    var onLapsedOffer: () -> Unit = {}
    val inProgress: MutableState<Boolean> = mutableStateOf(false)
    val errorMessage: MutableState<String?> = mutableStateOf(null)
    /** The busy flag under the name the restore's loading handler sets. */
    val state: MutableState<Boolean> get() = inProgress
    /** The error shown, under the name the restore's error handler sets. */
    var text: String?
        get() = errorMessage.value
        set(value) { errorMessage.value = value }
    val onPurchaseComplete: MutableState<() -> Unit> = mutableStateOf({})
    /** Whether a purchase completed while this screen was shown (the welcome label replaces the buy label). */
    val justPurchased: MutableState<Boolean> = mutableStateOf(false)
    val paywallState: MutableState<(() -> AdaptyPaywall)?> = mutableStateOf(null)
    /** What the store sells; empty when the store is unavailable. */
    val features: List<SubscriptionOffer> get() = products

    var selectedOffer by mutableStateOf<SubscriptionOffer?>(null)
        private set

    fun selectOffer(offer: SubscriptionOffer?) {
        selectedOffer = offer
        model.selectOffer(offer)
    }

    fun products(): List<SubscriptionOffer> = products

    fun selectedProduct(): SubscriptionOffer? = selectedOffer

    /** The plans to choose from: one per base plan, without discount offers. */
    val plans: List<SubscriptionOffer> get() = products.filter { it.offerId == null }
    val currentPlan: SubscriptionOffer? get() = selectedOffer
    /** The offer to show: the one the model offers, else the selected plan. */
    val availableOffer: State<SubscriptionOffer?> = derivedStateOf { offer ?: selectedOffer }

    fun selectPlan(plan: SubscriptionOffer?) = selectOffer(plan)

    fun isSubscribed(): Boolean = model.isPremium()
    fun isPremium(): Boolean = model.isPremium()
    fun isPending(): Boolean = model.isPending()
    fun isTrialActive(): Boolean = model.isTrialActive()
    fun pendingPurchase(): Purchase? = model.pendingPurchase()
    fun selectedOffer(): SubscriptionOffer? = selectedOffer
    fun offers(): List<SubscriptionOffer> = products

    /** Buys the selected plan; [onClose] runs when the purchase completed. */
    fun purchase(hasFreeTrial: Boolean = false, onClose: () -> Unit = {}) {
        onPurchaseComplete.value = onClose
        inProgress.value = true
        onBuy()
    }

    fun purchase(offer: SubscriptionOffer) {
        selectOffer(offer)
        purchase()
    }

    val purchaseButtonText: String
        @Composable get() = buttonLabel()

    @Composable
    fun buttonLabel(labelRes: Int = R.string.continue_button): String =
        if (selectedOffer?.freeTrialPeriod != null) stringResource(R.string.start_free_trial) else stringResource(labelRes)

    /** Whether a purchase is under way, so buttons that start another one stay disabled. */
    fun isBusy(): Boolean = inProgress.value

    /** The plan with a free trial, if the store offers one. */
    val trialProduct: State<SubscriptionOffer?> = derivedStateOf { products.firstOrNull { it.freeTrialPeriod != null } }

    /** What the premium row offers: buy, renew a lapsed subscription, restore a pending one, or manage it. */
    enum class PremiumStatus { Upgrade, Renew, Restore, Manage }

    fun premiumStatus(): PremiumStatus = when {
        isPremium() -> PremiumStatus.Manage
        isPending() -> PremiumStatus.Restore
        purchases.isNotEmpty() || lastPurchaseTime != null -> PremiumStatus.Renew
        else -> PremiumStatus.Upgrade
    }

    fun isStatusVisible(): Boolean = message.isNotEmpty() || errorMessage.value != null
    fun isStatusDismissed(): Boolean = dismissed

    enum class PurchaseUpsellType { NEW_SUBSCRIBER, CURRENT_SUBSCRIBER_MONTHLY, LAPSED_SUBSCRIBER, PENDING, ERROR }

    object PurchasePriceFormatter {
        /** An ISO 8601 period such as "P7D" or "P1Y" in words: "7 days", "1 year". */
        @Composable
        fun formatPeriod(period: String?): String {
            val p = period?.let { Period.parse(it) } ?: return ""
            return when {
                p.years > 0 -> pluralStringResource(R.plurals.years_count, p.years, p.years)
                p.months > 0 -> pluralStringResource(R.plurals.months_count, p.months, p.months)
                p.days % 7 == 0 && p.days > 0 -> pluralStringResource(R.plurals.weeks_count, p.days / 7, p.days / 7)
                else -> pluralStringResource(R.plurals.days, p.days, p.days)
            }
        }

        @Composable
        fun format(period: String?): String = formatPeriod(period)
    }
}
