/*
 * Fills a LazyListScope with the My Flights list when invoked as a function: an optional
 * free-limit item followed by four flight sections built through addFlightSection. Each section
 * gets its own string prefix and title resource and shares the same click and long-click handlers.
 * The upcoming section carries a Clock header and the past section a Transform8Collector header,
 * and both headers receive the onUpcomingClick and onPastClick callbacks.
 */
package app.myflights

import androidx.compose.foundation.lazy.LazyListScope
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.ui.myflights.screens.addFlightSection

class MyFlightsLazyListBuilder(
    private val showFreeLimit: Boolean,
    private val isPremium: Boolean,
    private val activeFlights: List<MFFlight>,
    private val onActiveClick: (MFFlight) -> Unit,
    private val onFlightLongClick: (MFFlight) -> Unit,
    private val upcomingFlights: List<MFFlight>,
    private val cancelledFlights: List<MFFlight>,
    private val pastFlights: List<MFFlight>,
    private val onUpgradeClick: (Any?) -> Unit,
    private val onUpcomingClick: (Any?) -> Unit,
    private val onPastClick: (Any?) -> Unit,
) : Function1<LazyListScope, Unit> {
    override fun invoke(lazyListScope: LazyListScope) {
        // Both conditions must hold: showFreeLimit=true with isPremium=true, or
        // showFreeLimit=false with any value of isPremium, adds no banner.
        if (showFreeLimit && !isPremium) {
            // A fixed key keeps the banner's identity stable across recompositions, and it must
            // not clash with any other key in the list.
            lazyListScope.item(key = "free-limit") {
                FreeLimitItem(onGoPremium = onUpgradeClick)
            }
        }
        // Sections are appended in this order, so below the banner they appear as active,
        // upcoming, cancelled, then past; reordering these calls reorders the screen.
        addFlightSection(
            lazyListScope = lazyListScope,
            prefix = "active",
            title = R.string.active_flights,
            flights = activeFlights,
            onFlightClick = onActiveClick,
            onFlightLongClick = onFlightLongClick,
            header = null,
        )
        // This section, like the cancelled and past ones, also receives onActiveClick as its click
        // handler; onUpcomingClick and onPastClick reach only the header composables.
        addFlightSection(
            lazyListScope = lazyListScope,
            prefix = "upcoming",
            title = R.string.upcoming_flights,
            flights = upcomingFlights,
            onFlightClick = onActiveClick,
            onFlightLongClick = onFlightLongClick,
            header = {
                Clock(
                    onUpcoming = onUpcomingClick,
                    onPast = onPastClick,
                )
            },
        )
        addFlightSection(
            lazyListScope = lazyListScope,
            prefix = "cancelled",
            title = R.string.cancelled,
            flights = cancelledFlights,
            onFlightClick = onActiveClick,
            onFlightLongClick = onFlightLongClick,
            header = null,
        )
        addFlightSection(
            lazyListScope = lazyListScope,
            prefix = "past",
            title = R.string.past_flights,
            flights = pastFlights,
            onFlightClick = onActiveClick,
            onFlightLongClick = onFlightLongClick,
            header = {
                Transform8Collector(
                    onUpcoming = onUpcomingClick,
                    onPast = onPastClick,
                )
            },
        )
    }
}
