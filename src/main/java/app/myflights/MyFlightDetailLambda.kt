/*
 * Renders one flight's detail view as a composable invoked with padding values. A dark-themed map
 * comes first, followed by a column with the flight info, an optional upsell banner, the detail
 * rows and a remove button. All data and callbacks come from the constructor, so the object keeps
 * no state of its own. The map receives the track-live and replay handlers. The info block
 * receives edit and delete.
 */
package app.myflights

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.google.android.gms.ads.AdSize
import com.dorvenia.planefinder.api.models.MFFlight
import com.dorvenia.planefinder.ui.myflights.screens.MyFlightDetails
import com.dorvenia.planefinder.ui.myflights.screens.RemoveFlightButton
import app.ui2.showUpsell
import app.theme.PlaneFinderTheme
import app.theme.currentExtendedColorScheme
import app.flights.MyFlightMap
import app.myflights2.FlightPhase

class MyFlightDetailLambda(
    private val flight: MFFlight,
    private val flightActions: FlightPhase,
    private val flightNumber: String,
    private val onEdit: (MFFlight) -> Unit,
    private val onDelete: (MFFlight) -> Unit,
    private val showBanner: Boolean,
    private val onBannerClick: (Boolean) -> Unit,
    private val onRemove: () -> Unit,
    private val trackLiveId: String?,
    private val onTrackLiveClick: (String) -> Unit,
    private val onReplayClick: (String) -> Unit,
) {
    @Composable
    operator fun invoke(padding: PaddingValues) {
        // The background colour is read from the extended scheme during composition, so the map's
        // box follows the current theme's background.
        val backgroundColor = currentExtendedColorScheme().background
        Box(modifier = Modifier.background(backgroundColor)) {
            // Only the map subtree is forced dark, whatever theme surrounds this view.
            PlaneFinderTheme(dark = true) {
                MyFlightMap(flight, flightActions, trackLiveId, onTrackLiveClick, onReplayClick)
            }
        }
        Column {
            MyFlightInfo(
                flight,
                flightActions,
                flightNumber,
                onEdit,
                onDelete,
                Modifier.padding(16.dp)
            )
            // The banner is shown only when showBanner is set, and a click on it reports true to
            // onBannerClick.
            if (showBanner) {
                showUpsell(AdSize.BANNER, { onBannerClick(true) })
            }
            MyFlightDetails(
                flight = flight,
                modifier = Modifier.padding(top = 16.dp)
            )
            // align is available because the call sits in the Column's scope, and it centres the
            // button horizontally.
            RemoveFlightButton(
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(bottom = 16.dp),
                onClick = onRemove
            )
        }
    }
}
