/*
 * Composable body of the purchase screen that chooses one of five screens to show. It remembers
 * the trigger, the upsell config for that trigger, and flags for the offer and the paywall. An
 * optional mockType argument replaces the real PurchaseViewModel2 with a remembered mock state. A
 * launched effect keyed on the product list evaluates the lapsed-offer flag, and that flag also
 * decides whether the paywall-shown report is sent. The status handler comes first, then the
 * lapsed offer screen, the offer screen, a feature upsell, and finally the base purchase screen.
 */
package purchase

import android.content.Context
import app.auth.SessionDataStoreManager
import app.common.FragmentCallback
import com.dorvenia.planefinder.utils.ParameterizedLazy
import app.common.StateCallback
import app.paywall.BasePurchaseScreenKt
import app.paywall.FeatureUpsellPurchaseScreenKt
import app.paywall.PaywallScreensKt
import app.paywall.PurchaseDialogsKt
import app.paywall.PurchaseOfferScreens
import app.purchase.AdaptyPaywallReporterKt
import app.ui.ScopedContentLambda
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import com.dorvenia.planefinder.ui.purchase.PurchaseFragment
import com.dorvenia.planefinder.ui.purchase.PurchaseViewModel2
import com.dorvenia.planefinder.ui.purchase.UpsellConfig

/**
 * trigger only seeds the remembered triggerState on first composition, and later reads go through
 * that state.
 */
class PurchaseScaffoldContent(
    private val fragment: PurchaseFragment,
    private val context: Context,
    private val settings: SettingsDataStoreManager,
    private val trigger: TimelineAction?
) : ScopedContentLambda {
    override fun invoke(purchaseState: PurchaseViewModel2, composer: Composer, changed: Int) {
        // dirty combines the caller's change flags with whether purchaseState changed since the
        // last composition; when nothing relevant changed, shouldExecute is false and the body is
        // skipped at skipToGroupEnd.
        val dirty = if ((changed and 6) == 0) changed or (if (composer.changed(purchaseState)) 4 else 2) else changed
        if (composer.shouldExecute((dirty and 0x13) != 18, dirty and 1)) {
            val trigger = this.trigger
            var triggerStateValue = composer.rememberedValue()
            // Composer.Empty marks a slot not yet filled, so the state is created once at this
            // position and survives recomposition.
            if (triggerStateValue === Composer.Empty) {
                triggerStateValue = mutableStateOf(trigger)
                composer.updateRememberedValue(triggerStateValue)
            }
            val triggerState = triggerStateValue as MutableState<TimelineAction?>
            val triggerChanged = composer.changed(triggerState.value?.ordinal ?: -1)
            var upsellConfigValue = composer.rememberedValue()
            // The config is looked up again only when the trigger's ordinal changes; a null
            // trigger is keyed as -1 and yields no config.
            if (triggerChanged || upsellConfigValue === Composer.Empty) {
                val type = triggerState.value
                upsellConfigValue = if (type != null) UpsellConfig.configsByType[type] else null
                composer.updateRememberedValue(upsellConfigValue)
            }
            val upsellConfig = upsellConfigValue as UpsellConfig?
            var showOfferValue = composer.rememberedValue()
            if (showOfferValue === Composer.Empty) {
                // Seeded from whether the trigger has an offer, and not recomputed if the trigger
                // changes later.
                showOfferValue = mutableStateOf(triggerState.value?.hasOffer() ?: false)
                composer.updateRememberedValue(showOfferValue)
            }
            val showOffer = showOfferValue as MutableState<Boolean>
            var showPaywallValue = composer.rememberedValue()
            if (showPaywallValue === Composer.Empty) {
                // Starts true, and within this body it is handed on only to OfferResultHandler.
                showPaywallValue = mutableStateOf(true)
                composer.updateRememberedValue(showPaywallValue)
            }
            val showPaywall = showPaywallValue as MutableState<Boolean>
            val fragment = this.fragment
            val name = fragment.args.value.mockType
            val purchaseUpsellType: PurchaseViewModel2.PurchaseUpsellType? = if (name != null) {
                // valueOf throws IllegalArgumentException when mockType names no
                // PurchaseUpsellType constant.
                PurchaseViewModel2.PurchaseUpsellType.valueOf(name)
            } else {
                null
            }
            // A mock type from the navigation arguments replaces the real purchase state.
            var state: PurchaseViewModel2?
            if (purchaseUpsellType == null) {
                // Both branches open a replace group with its own key, so the slot table stays
                // aligned whether or not a mock state is remembered.
                composer.startReplaceGroup(-939842648)
                composer.endReplaceGroup()
                state = null
            } else {
                composer.startReplaceGroup(-939842647)
                state = PurchaseViewModel2.PurchasePriceFormatter.rememberMockState(purchaseUpsellType, composer, 0)
                composer.endReplaceGroup()
            }
            // With no mock, state falls back to purchaseState; skuDetails, the effect, the report
            // and the offer screen use purchaseState even when a mock is active.
            if (state == null) {
                state = purchaseState
            }
            // The status dialog counts only while it is visible and not dismissed, and it then
            // takes priority over every other screen below.
            val showStatus = state.isStatusVisible() && !state.isStatusDismissed()
            val sessionStore = SessionDataStoreManager.getInstance(this.context)
            val mockTypeChanged = composer.changed(purchaseUpsellType?.ordinal ?: -1)
            var initialValue = composer.rememberedValue()
            if (mockTypeChanged || initialValue === Composer.Empty) {
                // Rebuilt when the mock type changes, keyed by its ordinal or by -1 for none;
                // rememberSaveable uses it to create lapsedOffer.
                initialValue = ParameterizedLazy(1, purchaseUpsellType)
                composer.updateRememberedValue(initialValue)
            }
            val lapsedOffer = rememberSaveable(arrayOf<Any>(), initialValue as ParameterizedLazy, composer, 0) as MutableState<Boolean?>
            val skuDetails = purchaseState.products()
            val settings = this.settings
            // The effect object is rebuilt when purchaseState is flagged as changed or when
            // lapsedOffer, the fragment, settings or the session store changes, and LaunchedEffect
            // restarts when the product list or that object changes.
            val effectChanged = ((dirty and 0xe) == 4) or composer.changed(lapsedOffer) or
                composer.changedInstance(fragment) or composer.changedInstance(settings) or
                composer.changedInstance(sessionStore)
            var first = composer.rememberedValue()
            if (effectChanged || first === Composer.Empty) {
                first = PurchaseFragment.EvaluateLapsedOfferAction(purchaseState, fragment, settings, sessionStore, lapsedOffer, null)
                composer.updateRememberedValue(first)
            }
            LaunchedEffect(skuDetails, first as PurchaseFragment.EvaluateLapsedOfferAction, composer)
            // The report is sent only while the paywall shows, lapsedOffer is non-null and a
            // trigger was given; the other cases still open groups so the keys stay balanced.
            if (showPaywall.value) {
                composer.startReplaceGroup(1909369567)
                val lapsed = lapsedOffer.value
                if (lapsed == null) {
                    composer.startReplaceGroup(-939037950)
                } else {
                    composer.startReplaceGroup(-939037949)
                    if (trigger == null) {
                        composer.startReplaceGroup(259946061)
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(259946062)
                        // With AppLaunch and lapsedOffer true the report uses the fixed offer
                        // label; otherwise it uses trigger.label, so AppLaunch with lapsedOffer
                        // false reports AppLaunch's own label.
                        AdaptyPaywallReporterKt.ReportPaywallShown(
                            if (trigger == TimelineAction.AppLaunch && lapsed) "First Launch (Offer)" else trigger.label,
                            purchaseState, composer, (dirty shl 3) and 0x70)
                        composer.endReplaceGroup()
                    }
                }
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(-942744185)
            }
            composer.endReplaceGroup()
            if (showStatus) {
                composer.startReplaceGroup(1909385431)
                PurchaseDialogsKt.PurchaseStatusHandler(state, composer, 0)
                composer.endReplaceGroup()
            } else if (showPaywall.value && lapsedOffer.value == true) {
                composer.startReplaceGroup(1909388734)
                PaywallScreensKt.LapsedOfferScreen(state, composer, 0)
                composer.endReplaceGroup()
            } else if (showOffer.value) {
                composer.startReplaceGroup(1909391552)
                // title!! throws if triggerState holds null; a null trigger seeds showOffer as
                // false, so this branch cannot be reached on first composition without a trigger.
                val title = triggerState.value?.label
                var onResult = composer.rememberedValue()
                if (onResult === Composer.Empty) {
                    // Remembered once with the paywall, offer and trigger states, so it keeps the
                    // same state objects across recompositions.
                    onResult = OfferResultHandler(showPaywall, showOffer, triggerState)
                    composer.updateRememberedValue(onResult)
                }
                val fragmentChanged = composer.changedInstance(fragment)
                var onClose = composer.rememberedValue()
                if (fragmentChanged || onClose === Composer.Empty) {
                    // Recreated when the fragment instance changes, so the close action refers to
                    // the current fragment.
                    onClose = FragmentCallback(1, fragment)
                    composer.updateRememberedValue(onClose)
                }
                PurchaseOfferScreens.OfferScreen(title!!, purchaseState, onResult as OfferResultHandler,
                    onClose as FragmentCallback, composer, ((dirty shl 3) and 0x70) or 0x180)
                composer.endReplaceGroup()
            } else if (upsellConfig != null) {
                composer.startReplaceGroup(1909406115)
                var onDismiss = composer.rememberedValue()
                if (onDismiss === Composer.Empty) {
                    // The dismiss callback receives triggerState, the same state that the
                    // upsellConfig lookup reads.
                    onDismiss = StateCallback(3, triggerState)
                    composer.updateRememberedValue(onDismiss)
                }
                FeatureUpsellPurchaseScreenKt.FeatureUpsellPurchaseScreen(state, upsellConfig, onDismiss as StateCallback, composer, 384, 0)
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(1909413140)
                BasePurchaseScreenKt.PurchaseScreen(state, composer, 0)
                composer.endReplaceGroup()
            }
        } else {
            // Skipping leaves every remembered state and the current screen as they were.
            composer.skipToGroupEnd()
        }
    }
}
