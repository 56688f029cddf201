/*
 * Supplies three composable content bodies behind one function object, picked by kind. Kind 0 lays
 * out developer rows, each firing a mock subscription or entitlement built around the captured log
 * callback. Kind 1 draws each captured flight-number entry in a row, and any other kind renders
 * the purchase offer from the captured view model. Each body casts the three invoke arguments to
 * its receiver scope, the Composer and the changed mask, then either composes or skips its group.
 * Click handlers are cached in composition slots and rebuilt only when their captured inputs
 * change, so recomposition reuses them otherwise.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.devtools

import app.settings.ComposeCalls
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.ui.Modifier
import app.billing.SubscriptionOffer
import app.common.MockWeeklySubscription
import app.mock.MockYearlySubscription
import app.paywall.NoOpAction
import app.paywall.PaywallViews
import app.paywall.RenewSaveLabel
import app.purchase.OfferCards
import app.purchase.OfferPlaceholder
import app.ui.TextStyles
import app.ui.aircraft.detail.FlightNumberViews
import app.ui2.ButtonStyles
import app.ui2.SettingsComponents
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.data.aircraft.FlightNumberComponents
import com.dorvenia.planefinder.ui.purchase.PurchaseViewModel2
import app.ui.jg_2
import app.settings.ComposeText as rj_2
import java.time.Period
import l1.v4_2
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import app.settings.ComposeNodes
import app.settings.shouldExecute
import app.settings.Modifiers

/**
 * captured holds a different type for each kind: a two-argument callback for 0, a list of
 * flight-number components for 1, and the purchase view model otherwise. A kind paired with the
 * wrong captured value fails with ClassCastException at the first cast of that branch.
 */
class ContentLambda(
    val kind: Int,
    val captured: Any?
) : Function3<Any?, Any?, Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(receiverScope: Any?, aiCallSite: Any?, slotReader: Any?): Any? = when (kind) {
        0 -> {
            val onLog = captured as Function2<*, *, *>
            val scope = receiverScope as ColumnScope
            val composer = aiCallSite as Composer
            val changed = slotReader as Int
            // shouldExecute gets whether the masked bits differ from 16 plus the low bit; when it
            // returns false, skipToGroupEnd skips the whole body and the rows composed earlier
            // stay in place.
            if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                // each click handler is remembered and rebuilt only when the captured callback changes
                val yearlyChanged = composer.changed(onLog)
                // rememberedValue reads the next slot in call order, so the eight remember blocks
                // must keep their sequence; inserting or reordering one would hand later rows
                // another row's cached handler.
                var yearly = composer.rememberedValue()
                // Composer.Empty marks a slot never written, as on first composition, which forces
                // the handler to be built even when the callback is unchanged.
                val empty = Composer.Empty
                if (yearlyChanged || yearly === empty) {
                    yearly = MockYearlySubscription(1, onLog)
                    composer.updateRememberedValue(yearly)
                }
                SettingsComponents.settingRow("Play Store Subscription (yearly)", null, null, 0L, 0L, null, null, false,
                    yearly as Function0<Unit>, composer, 6, 254)
                val monthlyChanged = composer.changed(onLog)
                var monthly = composer.rememberedValue()
                if (monthlyChanged || monthly === empty) {
                    monthly = MockMonthlySubscription(0, onLog)
                    composer.updateRememberedValue(monthly)
                }
                SettingsComponents.settingRow("Play Store Subscription (monthly)", null, null, 0L, 0L, null, null, false,
                    monthly as Function0<Unit>, composer, 6, 254)
                val weeklyChanged = composer.changed(onLog)
                var weekly = composer.rememberedValue()
                if (weeklyChanged || weekly === empty) {
                    weekly = MockWeeklySubscription(onLog, 1)
                    composer.updateRememberedValue(weekly)
                }
                SettingsComponents.settingRow("Play Store Subscription (weekly)", null, null, 0L, 0L, null, null, false,
                    weekly as Function0<Unit>, composer, 6, 254)
                val iTunesChanged = composer.changed(onLog)
                var iTunes = composer.rememberedValue()
                if (iTunesChanged || iTunes === empty) {
                    iTunes = MockITunesSubscription(0, onLog)
                    composer.updateRememberedValue(iTunes)
                }
                SettingsComponents.settingRow("iTunes Subscription", null, null, 0L, 0L, null, null, false,
                    iTunes as Function0<Unit>, composer, 6, 254)
                val paddleChanged = composer.changed(onLog)
                var paddle = composer.rememberedValue()
                if (paddleChanged || paddle === empty) {
                    paddle = MockPaddleSubscription(onLog, 0)
                    composer.updateRememberedValue(paddle)
                }
                SettingsComponents.settingRow("Paddle Subscription", null, null, 0L, 0L, null, null, false,
                    paddle as Function0<Unit>, composer, 6, 254)
                val goldenTicketChanged = composer.changed(onLog)
                var goldenTicket = composer.rememberedValue()
                if (goldenTicketChanged || goldenTicket === empty) {
                    goldenTicket = MockGoldenTicket(onLog)
                    composer.updateRememberedValue(goldenTicket)
                }
                SettingsComponents.settingRow("Golden Ticket", null, null, 0L, 0L, null, null, false,
                    goldenTicket as Function0<Unit>, composer, 6, 254)
                val teamMemberChanged = composer.changed(onLog)
                var teamMember = composer.rememberedValue()
                if (teamMemberChanged || teamMember === empty) {
                    teamMember = MockTeamMember(onLog)
                    composer.updateRememberedValue(teamMember)
                }
                SettingsComponents.settingRow("Team Member", null, null, 0L, 0L, null, null, false,
                    teamMember as Function0<Unit>, composer, 6, 254)
                val dataSharerChanged = composer.changed(onLog)
                var dataSharer = composer.rememberedValue()
                if (dataSharerChanged || dataSharer === empty) {
                    dataSharer = MockDataSharer(0, onLog)
                    composer.updateRememberedValue(dataSharer)
                }
                SettingsComponents.settingRow("Data Sharer", null, null, 0L, 0L, null, null, false,
                    dataSharer as Function0<Unit>, composer, 6, 254)
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        1 -> {
            // Entries are drawn in list order; an empty list composes nothing inside the row.
            val airlines = captured as List<FlightNumberComponents>
            val rowScope = receiverScope as RowScope
            val composer = aiCallSite as Composer
            val changed = slotReader as Int
            if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                for (components in airlines) {
                    FlightNumberViews.showFlightNumber(components, null, composer, 0)
                }
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        else -> {
            val purchaseViewModel = captured as PurchaseViewModel2
            val paddingValues = receiverScope as PaddingValues
            val composer = aiCallSite as Composer
            val changed = slotReader as Int
            if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                // A null offer opens an empty replace group and later shows the placeholder; a
                // non-null offer builds the full column.
                val offer = purchaseViewModel.offer.value as SubscriptionOffer?
                val modifierCompanion = Modifier
                // unit records which branch ran: null after the empty group, Unit after the column
                // is emitted. The check near the end uses it to choose between the placeholder and
                // an empty group.
                val unit: Unit?
                if (offer == null) {
                    // The two branches use replace groups with distinct keys, so switching between
                    // no offer and an offer replaces the content instead of reusing the other
                    // branch's slots.
                    composer.startReplaceGroup(1806756549)
                    composer.endReplaceGroup()
                    unit = null
                } else {
                    val price = offer.price
                    val billingPeriod = offer.billingPeriod
                    composer.startReplaceGroup(1806756550)
                    // The percentage string built from this feeds the headline, the banner, the
                    // save label and the button label; a discountPercent of 40 becomes "40%".
                    val discountPercent = offer.discountPercent
                    // falls back to 25% when the offer carries no discount
                    val percentage = (discountPercent ?: 25).toString() + "%"
                    // Period.parse expects an ISO-8601 period such as P1Y or P1M and throws
                    // DateTimeParseException on anything else. It does not normalise, so P12M
                    // keeps years at 0 and selects the months wording below.
                    val period = Period.parse(billingPeriod)
                    val fill = androidx.compose.foundation.layout.g_2.c
                    val spacing = 16f
                    val modifier = Modifiers.paddingSymmetric(spacing, 0.0f, 2, fill)
                    val measurePolicy = ComposeNodes.columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
                    val compositeKeyHash = composer.compoundKeyHash.hashCode()
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = ComposeNodes.materializeModifier(modifier, composer)
                    val constructor = ComposeNodes.nodeConstructor()
                    // Without an applier, invalidApplier is called and a NullPointerException is
                    // thrown before any node is started.
                    if (composer.applier == null) {
                        ComposeNodes.invalidApplier()
                        throw NullPointerException()
                    }
                    // The node is opened before any property is set. When inserting, a fresh node
                    // comes from the constructor; otherwise the existing node is reused. The
                    // matching endNode further down must close it.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    v4_2.a(measurePolicy, ComposeNodes.setMeasurePolicy(), composer)
                    v4_2.a(localMap, ComposeNodes.setResolvedCompositionLocals(), composer)
                    val setCompositeKeyHash = ComposeNodes.setCompositeKeyHash()
                    // The key hash is written on insert, or when the remembered one differs, so a
                    // reused node with an unchanged hash is not updated again.
                    if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                        ComposeNodes.setCompositeKeyHash(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                    }
                    v4_2.a(materialized, ComposeNodes.setModifier(), composer)
                    val headline = e3.f_2.b(R.string.get_percentage_off_premium_today,
                        arrayOf<Any?>(percentage), composer)
                    val headlineStyle = TextStyles.headline(rj_2.typography(composer).displaySmall)
                    rj_2.Text(headline,
                        Modifiers.paddingSymmetric(32f, 0.0f, 2,
                            Modifiers.padding(modifierCompanion, 0.0f, spacing, 0.0f, 0.0f, 13)), 0L, 0L,
                        null, 0L, null, u3.h_2(3), 0L, 0, false, 0, 0, null, headlineStyle, composer, 48, 0, 130044)
                    if (!(1.0f > 0.0)) {
                        f0.a_2.a("invalid weight; must be greater than zero")
                    }
                    PaywallViews.percentageBanner(percentage, LayoutWeightElement(1.0f, true), composer, 0)
                    // Card and button each read isBusy separately; both are disabled while a
                    // purchase is in progress according to the view model.
                    val cardEnabled = !purchaseViewModel.isBusy()
                    val savePercentage = e3.f_2.b(R.string.save_percentage_fmt,
                        arrayOf<Any?>(percentage), composer)
                    val offerPrice = offer.offerPrice
                    // The card prefers the introductory offer price and period and falls back to
                    // the regular ones; with offerPrice null the regular price is shown.
                    val displayPrice = if (offerPrice == null) price else offerPrice
                    val offerPeriod = offer.offerPeriod
                    val displayPeriod = if (offerPeriod == null) billingPeriod else offerPeriod
                    val pricePeriodFmt = R.string.price_period_fmt
                    val periodUnit: String
                    // The unit word comes from the parsed period. P1Y has years 1 and picks the
                    // years plural, while P6M has years 0 and picks months; each choice sits in
                    // its own replace group.
                    if (period.years == 0) {
                        composer.startReplaceGroup(42899157)
                        periodUnit = e3.f_2.a(R.plurals.months, composer, 1)
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(42901556)
                        periodUnit = e3.f_2.a(R.plurals.years, composer, 1)
                        composer.endReplaceGroup()
                    }
                    val pricePeriod = e3.f_2.b(pricePeriodFmt, arrayOf<Any?>(price, periodUnit), composer)
                    // The card's click handler is remembered with no keys, so it is built once and
                    // never rebuilt for this slot.
                    var noOp = composer.rememberedValue()
                    val empty = Composer.Empty
                    if (noOp === empty) {
                        noOp = NoOpAction()
                        composer.updateRememberedValue(noOp)
                    }
                    OfferCards.offerCard(offer, cardEnabled, noOp as Function0<Unit>, null, displayPrice, displayPeriod,
                        savePercentage, pricePeriod, u3.i_2.d, true, 0L, composer, 905970048, 1032)
                    val buttonEnabled = !purchaseViewModel.isBusy()
                    val buttonColors = ButtonStyles.primaryButtonColors(composer)
                    val buttonModifier = Modifiers.paddingSymmetric(0.0f, 8f, 1,
                        Modifiers.fillMaxWidth(modifierCompanion, 1.0f))
                    // changed compares the view model by equality and changedInstance compares the
                    // offer by identity. Either difference rebuilds the button handler, so it
                    // never keeps an earlier offer.
                    val purchaseChanged = composer.changed(purchaseViewModel) or composer.changedInstance(offer)
                    var onPurchase = composer.rememberedValue()
                    if (purchaseChanged || onPurchase === empty) {
                        onPurchase = jg_2(1, purchaseViewModel, offer)
                        composer.updateRememberedValue(onPurchase)
                    }
                    // The button label content gets the percentage through RenewSaveLabel and is
                    // passed as a composable lambda created under a fixed key.
                    ComposeCalls.Button(onPurchase as Function0<Unit>, buttonModifier, buttonEnabled, null, buttonColors, null, null, null,
                        ComposeNodes.create(-597102372, true, RenewSaveLabel(percentage), composer), composer, 805306416, 488)
                    PaywallViews.offerDetails(offer,
                        Modifiers.padding(modifierCompanion, 0.0f, 0.0f, 0.0f, spacing, 7), composer, 48)
                    // endNode closes the column opened above and must come before endReplaceGroup
                    // so node and group nesting stay balanced.
                    composer.endNode()
                    composer.endReplaceGroup()
                    unit = Unit
                }
                // The placeholder is composed only when no offer was present. Otherwise an empty
                // group with its own key takes its place.
                if (unit == null) {
                    composer.startReplaceGroup(1809214447)
                    OfferPlaceholder.placeholder(6, 0L, Modifiers.fillMaxSize(modifierCompanion, 250f), composer)
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(-1327191669)
                    composer.endReplaceGroup()
                }
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
    }
}
