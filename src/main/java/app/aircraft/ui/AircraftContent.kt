/*
 * Builds the aircraft screen as a composable object: every value comes in through the constructor,
 * and invoke only lays it out. The top bar comes first. Below it, loading chooses a single waiting
 * message; otherwise a Box stacks a scrolling detail column under an optional bottom-anchored
 * button. The button's measured height goes into a saved Int state that the column's last item,
 * LogoHeader, reads, so the end of the list can be kept clear of the button. The detail sections
 * are composed only when flightData is non-null.
 */
package app.aircraft.ui

import android.content.Context
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.aircraft.Aircraft
import ui.aircraft.detail.AircraftDetailHeader
import ui.aircraft.detail.AircraftInfoScreen
import ui.aircraft.detail.DataSourceSection
import ui.aircraft.detail.showFlightInfo
import ui.aircraft.detail.PremiumUnlockButton
import ui.aircraft.detail.trackingDataSection
import app.ui2.TitledText
import app.ui2.showAdBanner
import com.google.android.gms.ads.AdSize
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.api.models.AircraftPayload
import androidx.compose.ui.platform.UriHandler
import flightpath.PolylinePoint
import app.aircraft.ui.ClickAction
import app.aircraft.ui.LogoHeader

/** Aircraft screen body: top bar, then either a loading message or the scrollable details. */
class AircraftContent(
    private val onBack: () -> Unit,
    private val loading: Boolean,
    private val loadingColor: Color,
    private val compact: Boolean,
    private val flightData: Aircraft?,
    private val aircraft: AircraftPayload,
    private val scrollState: ScrollState,
    private val showFleetList: Boolean,
    private val onPhotoSelected: (String?) -> Unit,
    private val photoState: MutableIntState,
    private val topBar: @Composable RowScope.() -> Unit,
    private val onFleetSelect: (String) -> Unit,
    private val onAircraftClick: (Aircraft) -> Unit,
    private val onNavigateBack: () -> Unit,
    private val platformHandler: UriHandler,
    private val context: Context,
    private val showBanner: Boolean,
    private val adsEnabled: Boolean,
    private val fleetItems: List<PolylinePoint>
) : @Composable () -> Unit {

    /**
     * Reads only constructor values, so changed data needs a new AircraftContent; the scroll
     * position lives in the caller's scrollState and so outlasts that object.
     */
    @Composable
    override fun invoke() {
        Column {
            // The title and action slots get new objects on each recomposition, built from the
            // same aircraft, flightData and compact values.
            TopBar(
                null,
                onBack,
                AircraftTopBarTitle(aircraft, flightData, compact),
                AircraftVisibilityContent(flightData, aircraft)
            )
            // While loading, no detail content and no bottom button are composed, so their
            // remembered state, the button height included, is dropped and starts again once
            // loading ends.
            if (loading) {
                TitledText(
                    title = stringResource(R.string.finding_flight_data),
                    description = stringResource(R.string.please_wait),
                    backgroundColor = loadingColor
                )
            } else {
                Box {
                    // Measured height of the bottom button, kept free at the end of the list
                    val bottomButtonHeight = rememberSaveable { mutableIntStateOf(0) }
                    // fillMaxSize makes the column cover the Box that the button aligns against;
                    // when flightData is null and not loading, the column stays empty while the
                    // button can still show.
                    Column(Modifier.fillMaxSize().verticalScroll(scrollState)) {
                        flightData?.let { flight ->
                            val photoUpdater = remember(photoState) { PhotoStateUpdater(photoState) }
                            // Keyed on the handler and context, so the click action is rebuilt
                            // only when one of them changes.
                            val platformAction = remember(platformHandler, context) {
                                ClickAction(0, platformHandler, context)
                            }
                            AircraftDetailHeader(
                                aircraft,
                                flight,
                                photoUpdater,
                                null,
                                topBar,
                                onFleetSelect,
                                onPhotoSelected,
                                onAircraftClick,
                                onNavigateBack,
                                platformAction
                            )
                            // Sections here are spaced 16dp apart; spacedBy counts only children
                            // that are actually emitted, so a skipped section leaves no extra gap.
                            Column(
                                modifier = Modifier
                                    .padding(horizontal = 16.dp)
                                    .padding(bottom = 16.dp),
                                verticalArrangement = Arrangement.spacedBy(16.dp)
                            ) {
                                if (showBanner) {
                                    // The 20dp top padding separates the first banner from the
                                    // header above this padded column.
                                    showAdBanner(AdSize.BANNER, Modifier.padding(top = 20.dp), adsEnabled)
                                }
                                // Flight info is shown only when the payload has both airports.
                                if (aircraft.hasRoute) {
                                    showFlightInfo(aircraft, flight, adsEnabled, showFleetList, onPhotoSelected)
                                }
                                // Aircraft info is skipped for restricted aircraft.
                                if (!flight.isRestricted) {
                                    AircraftInfoScreen(aircraft, adsEnabled, showFleetList, onNavigateToPurchase = onPhotoSelected)
                                }
                                // Unlike the two sections above, tracking data is always shown
                                // once flightData exists; the fleet-list flag goes in as
                                // showBreadcrumbs.
                                trackingDataSection(aircraft, flight, fleetItems, adsEnabled, showBreadcrumbs = showFleetList, onNavigateToPurchase = onPhotoSelected)
                                if (showBanner) {
                                    // The second banner uses the medium rectangle size; both
                                    // banners depend on showBanner, and adsEnabled is passed on as
                                    // showAd.
                                    showAdBanner(AdSize.MEDIUM_RECTANGLE, showAd = adsEnabled)
                                }
                                // The trailing callback passes null to onPhotoSelected, while the
                                // other sections receive onPhotoSelected itself.
                                DataSourceSection(flight, adsEnabled, showFleetList) { onPhotoSelected(null) }
                            }
                            // Reading intValue here makes this item recompose when the height
                            // state changes; it is 0 until a height is first stored.
                            LogoHeader(bottomButtonHeight.intValue)
                        }
                    }
                    // The button overlays the scrolling column instead of being part of it, so it
                    // stays at the bottom while the details scroll under it.
                    if (showFleetList) {
                        // Remembered per state object, so onSizeChanged keeps the same listener
                        // across recompositions.
                        val sizeListener = remember(bottomButtonHeight) { SizeChangeLambda(0, bottomButtonHeight) }
                        // Order matters: navigationBarsPadding sits outside onSizeChanged, so the
                        // reported height leaves out the navigation bar inset but includes the
                        // 16dp bottom padding that follows; a 48dp button, for example, reports
                        // 64dp worth of pixels.
                        val buttonModifier = Modifier
                            .navigationBarsPadding()
                            .onSizeChanged(sizeListener)
                            .align(Alignment.BottomCenter)
                            .padding(horizontal = 20.dp)
                            .padding(bottom = 16.dp)
                        // The click wrapper is rebuilt only when onPhotoSelected changes.
                        val buttonClick = remember(onPhotoSelected) { ClickForwarder(onPhotoSelected) }
                        PremiumUnlockButton(buttonModifier, buttonClick)
                    }
                }
            }
        }
    }
}
