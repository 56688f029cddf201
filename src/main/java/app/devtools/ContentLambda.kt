package app.devtools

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
import com.google.android.gms.internal.ads.pa3
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.data.aircraft.FlightNumberComponents
import com.dorvenia.planefinder.ui.purchase.PurchaseViewModel2
import app.ui.in_2
import app.ui.jg_2
import app.ui.kn_2
import app.ui.rj_2
import java.time.Period
import l1.v4_2

/**
 * One invoke body serves three content blocks. kind selects the block and fixes the type expected
 * in captured: 0 needs a two-argument function, 1 a List of FlightNumberComponents, and any other
 * value a PurchaseViewModel2. A mismatch throws ClassCastException at the first cast.
 */
class ContentLambda(
    val kind: Int,
    val captured: Any?
) : dp.n_2 {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(receiverScope: Any?, aiCallSite: Any?, slotReader: Any?): Any? = when (kind) {
        0 -> {
            val onLog = captured as Function2<*, *, *>
            val scope = receiverScope as ColumnScope
            val composer = aiCallSite as l1.l_2
            val changed = slotReader as Int
            // The second argument compares changed and 0x11 with 16. For changed = 0x10 it is
            // false; for 0x11 or 0x01 it is true. When D returns false, the rows are skipped and
            // y() runs instead.
            if (composer.D(changed and 1, (changed and 0x11) != 16)) {
                // each click handler is remembered and rebuilt only when the captured callback changes
                val yearlyChanged = composer.L(onLog)
                var yearly = composer.g()
                // The marker is compared by identity (===), so only this exact object leads to a
                // new handler being built. The same check guards every row below.
                val empty = l1.l_2.a_2.a
                if (yearlyChanged || yearly === empty) {
                    yearly = MockYearlySubscription(1, onLog)
                    composer.F(yearly)
                }
                SettingsComponents.settingRow("Play Store Subscription (yearly)", null, null, 0L, 0L, null, null, false,
                    yearly as Function0<Unit>, composer, 6, 254)
                val monthlyChanged = composer.L(onLog)
                var monthly = composer.g()
                if (monthlyChanged || monthly === empty) {
                    monthly = MockMonthlySubscription(0, onLog)
                    composer.F(monthly)
                }
                SettingsComponents.settingRow("Play Store Subscription (monthly)", null, null, 0L, 0L, null, null, false,
                    monthly as Function0<Unit>, composer, 6, 254)
                val weeklyChanged = composer.L(onLog)
                var weekly = composer.g()
                if (weeklyChanged || weekly === empty) {
                    weekly = MockWeeklySubscription(onLog, 1)
                    composer.F(weekly)
                }
                SettingsComponents.settingRow("Play Store Subscription (weekly)", null, null, 0L, 0L, null, null, false,
                    weekly as Function0<Unit>, composer, 6, 254)
                val iTunesChanged = composer.L(onLog)
                var iTunes = composer.g()
                if (iTunesChanged || iTunes === empty) {
                    iTunes = MockITunesSubscription(0, onLog)
                    composer.F(iTunes)
                }
                SettingsComponents.settingRow("iTunes Subscription", null, null, 0L, 0L, null, null, false,
                    iTunes as Function0<Unit>, composer, 6, 254)
                val paddleChanged = composer.L(onLog)
                var paddle = composer.g()
                if (paddleChanged || paddle === empty) {
                    paddle = MockPaddleSubscription(onLog, 0)
                    composer.F(paddle)
                }
                SettingsComponents.settingRow("Paddle Subscription", null, null, 0L, 0L, null, null, false,
                    paddle as Function0<Unit>, composer, 6, 254)
                val goldenTicketChanged = composer.L(onLog)
                var goldenTicket = composer.g()
                if (goldenTicketChanged || goldenTicket === empty) {
                    goldenTicket = MockGoldenTicket(onLog)
                    composer.F(goldenTicket)
                }
                SettingsComponents.settingRow("Golden Ticket", null, null, 0L, 0L, null, null, false,
                    goldenTicket as Function0<Unit>, composer, 6, 254)
                val teamMemberChanged = composer.L(onLog)
                var teamMember = composer.g()
                if (teamMemberChanged || teamMember === empty) {
                    teamMember = MockTeamMember(onLog)
                    composer.F(teamMember)
                }
                SettingsComponents.settingRow("Team Member", null, null, 0L, 0L, null, null, false,
                    teamMember as Function0<Unit>, composer, 6, 254)
                val dataSharerChanged = composer.L(onLog)
                var dataSharer = composer.g()
                if (dataSharerChanged || dataSharer === empty) {
                    dataSharer = MockDataSharer(0, onLog)
                    composer.F(dataSharer)
                }
                SettingsComponents.settingRow("Data Sharer", null, null, 0L, 0L, null, null, false,
                    dataSharer as Function0<Unit>, composer, 6, 254)
            } else {
                composer.y()
            }
            Unit
        }
        1 -> {
            val airlines = captured as List<FlightNumberComponents>
            val rowScope = receiverScope as e0.d1_2
            val composer = aiCallSite as l1.l_2
            val changed = slotReader as Int
            if (composer.D(changed and 1, (changed and 0x11) != 16)) {
                // An empty list emits nothing. Components are shown in list order.
                for (components in airlines) {
                    FlightNumberViews.showFlightNumber(components, null, composer, 0)
                }
            } else {
                composer.y()
            }
            Unit
        }
        else -> {
            val purchaseViewModel = captured as PurchaseViewModel2
            val paddingValues = receiverScope as e0.g2_2
            val composer = aiCallSite as l1.l_2
            val changed = slotReader as Int
            if (composer.D(changed and 1, (changed and 0x11) != 16)) {
                // A null offer skips the whole offer layout, and the placeholder is shown further
                // down.
                val offer = purchaseViewModel.offer.value as SubscriptionOffer?
                val modifierCompanion = Modifier.a_2.b
                val unit: Unit?
                if (offer == null) {
                    composer.M(1806756549)
                    composer.E()
                    unit = null
                } else {
                    val price = offer.price
                    val billingPeriod = offer.billingPeriod
                    composer.M(1806756550)
                    val discountPercent = offer.discountPercent
                    // falls back to 25% when the offer carries no discount
                    val percentage = (discountPercent ?: 25).toString() + "%"
                    // billingPeriod must be ISO-8601 period text. "P1Y" gives years = 1, while
                    // "P1M" or "P12M" gives years = 0. Text that cannot be parsed throws
                    // DateTimeParseException here.
                    val period = Period.parse(billingPeriod)
                    val fill = androidx.compose.foundation.layout.g_2.c
                    val spacing = 16f
                    val modifier = androidx.compose.foundation.layout.f_2.h(spacing, 0.0f, 2, fill)
                    val measurePolicy = e0.v_2.a(e0.e_2.c, z1.d_2.a_2.m, composer, 0)
                    val compositeKeyHash = composer.z().hashCode()
                    val localMap = composer.B()
                    val materialized = androidx.compose.ui.c_2.c(modifier, composer)
                    val constructor = y2.g_2.a_2.b_4
                    // A null from v() ends composition here with NullPointerException, after
                    // pa3.b() has run.
                    if (composer.v() == null) {
                        pa3.b()
                        throw NullPointerException()
                    }
                    composer.s()
                    if (composer.m()) {
                        composer.w(constructor)
                    } else {
                        composer.C()
                    }
                    v4_2.a(measurePolicy, y2.g_2.a_2.f, composer)
                    v4_2.a(localMap, y2.g_2.a_2.e_4, composer)
                    val setCompositeKeyHash = y2.g_2.a_2.g
                    // v.o0_2.a runs when m() is true or when g() differs from compositeKeyHash.
                    if (composer.m() || composer.g() != compositeKeyHash) {
                        v.o0_2.a(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                    }
                    v4_2.a(materialized, y2.g_2.a_2.d_4, composer)
                    val headline = e3.f_2.b(R.string.get_percentage_off_premium_today,
                        arrayOf<Any?>(percentage), composer)
                    val headlineStyle = TextStyles.headline((composer.p(kn_2.a) as in_2).c)
                    rj_2.d(headline,
                        androidx.compose.foundation.layout.f_2.h(32f, 0.0f, 2,
                            androidx.compose.foundation.layout.f_2.j(modifierCompanion, 0.0f, spacing, 0.0f, 0.0f, 13)), 0L, 0L,
                        null, 0L, null, u3.h_2(3), 0L, 0, false, 0, 0, null, headlineStyle, composer, 48, 0, 130044)
                    // The constant weight 1.0 always passes this check. The message is reached
                    // only by a weight of zero or less.
                    if (!(1.0f > 0.0)) {
                        f0.a_2.a("invalid weight; must be greater than zero")
                    }
                    PaywallViews.percentageBanner(percentage, LayoutWeightElement(1.0f, true), composer, 0)
                    // isBusy() is read separately for the card and for the button, so both are
                    // disabled while it returns true.
                    val cardEnabled = !purchaseViewModel.isBusy()
                    val savePercentage = e3.f_2.b(R.string.save_percentage_fmt,
                        arrayOf<Any?>(percentage), composer)
                    val offerPrice = offer.offerPrice
                    // The offer price and offer period are preferred. The regular price and
                    // billingPeriod are used only when they are null.
                    val displayPrice = if (offerPrice == null) price else offerPrice
                    val offerPeriod = offer.offerPeriod
                    val displayPeriod = if (offerPeriod == null) billingPeriod else offerPeriod
                    val pricePeriodFmt = R.string.price_period_fmt
                    val periodUnit: String
                    // A period with a whole year uses the years plural and anything shorter uses
                    // months. The quantity is 1 in both cases.
                    if (period.years == 0) {
                        composer.M(42899157)
                        periodUnit = e3.f_2.a(R.plurals.months, composer, 1)
                        composer.E()
                    } else {
                        composer.M(42901556)
                        periodUnit = e3.f_2.a(R.plurals.years, composer, 1)
                        composer.E()
                    }
                    val pricePeriod = e3.f_2.b(pricePeriodFmt, arrayOf<Any?>(price, periodUnit), composer)
                    // NoOpAction has no change keys, so once stored it is never replaced.
                    var noOp = composer.g()
                    val empty = l1.l_2.a_2.a
                    if (noOp === empty) {
                        noOp = NoOpAction()
                        composer.F(noOp)
                    }
                    OfferCards.offerCard(offer, cardEnabled, noOp as Function0<Unit>, null, displayPrice, displayPeriod,
                        savePercentage, pricePeriod, u3.i_2.d, true, 0L, composer, 905970048, 1032)
                    val buttonEnabled = !purchaseViewModel.isBusy()
                    val buttonColors = ButtonStyles.primaryButtonColors(composer)
                    val buttonModifier = androidx.compose.foundation.layout.f_2.h(0.0f, 8f, 1,
                        androidx.compose.foundation.layout.g_2.d(modifierCompanion, 1.0f))
                    // `or` runs both checks on every pass, unlike `||`. The purchase handler is
                    // rebuilt when either the view model or the offer changes.
                    val purchaseChanged = composer.L(purchaseViewModel) or composer.l(offer)
                    var onPurchase = composer.g()
                    if (purchaseChanged || onPurchase === empty) {
                        onPurchase = jg_2(1, purchaseViewModel, offer)
                        composer.F(onPurchase)
                    }
                    h1.j1_2.a(onPurchase as Function0<Unit>, buttonModifier, buttonEnabled, null, buttonColors, null, null, null,
                        t1.g_2.c(-597102372, true, RenewSaveLabel(percentage), composer), composer, 805306416, 488)
                    PaywallViews.offerDetails(offer,
                        androidx.compose.foundation.layout.f_2.j(modifierCompanion, 0.0f, 0.0f, 0.0f, spacing, 7), composer, 48)
                    // These calls end the offer branch. The null branch above uses its own M/E
                    // pair with a different key.
                    composer.K()
                    composer.E()
                    unit = Unit
                }
                // unit is null only when the offer was null, and only then is the placeholder
                // shown.
                if (unit == null) {
                    composer.M(1809214447)
                    OfferPlaceholder.placeholder(6, 0L, androidx.compose.foundation.layout.g_2.e(modifierCompanion, 250f), composer)
                    composer.E()
                } else {
                    composer.M(-1327191669)
                    composer.E()
                }
            } else {
                composer.y()
            }
            Unit
        }
    }
}
