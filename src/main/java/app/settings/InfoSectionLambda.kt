/*
 * Composes the map-info settings section inside a Column: a location row, a divider, then six
 * switch rows for airports, gliders, ground stations, ground traffic, vehicles and receivers
 * wanted. Each row pairs a localized title, a preference read from the settings manager by key
 * with true, and a change callback holding settings and scope. Rows appear in the order written,
 * so reordering statements reorders the screen.
 */
package app.settings

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import com.dorvenia.planefinder.ui.settings.MyLocationItem
import com.dorvenia.planefinder.ui.settings.SwitchItem
import app.ui2.divider
import kotlinx.coroutines.CoroutineScope

class InfoSectionLambda(
    private val settings: SettingsDataStoreManager,
    private val scope: CoroutineScope
) {
    @Composable
    fun ColumnScope.Content() {
        MyLocationItem(settings, scope)
        divider()
        val airportsTitle = stringResource(R.string.airports)
        val showAirports = settings.preferenceFlow(SettingsDataStoreManager.mapShowAirports, true)
        // remember keyed on scope and settings keeps the same callback object across
        // recompositions and builds a new one only when either key changes; every switch below
        // does the same.
        val onAirportsChanged = remember(scope, settings) {
            FilterCallbacks(settings, scope)
        }
        SwitchItem(airportsTitle, showAirports, onAirportsChanged)
        val glidersTitle = stringResource(R.string.gliders)
        val showGliders = settings.preferenceFlow(SettingsDataStoreManager.mapShowGliders, true)
        val onGlidersChanged = remember(scope, settings) {
            GlidersToggleCallback(settings, scope)
        }
        SwitchItem(glidersTitle, showGliders, onGlidersChanged)
        val groundStationsTitle = stringResource(R.string.ground_stations)
        val showGroundStations = settings.preferenceFlow(SettingsDataStoreManager.mapShowGroundStations, true)
        val onGroundStationsChanged = remember(scope, settings) {
            GroundStationsToggleCallback(settings, scope)
        }
        SwitchItem(groundStationsTitle, showGroundStations, onGroundStationsChanged)
        val groundTrafficTitle = stringResource(R.string.ground_traffic)
        val showGroundTraffic = settings.preferenceFlow(SettingsDataStoreManager.mapShowGroundTraffic, true)
        val onGroundTrafficChanged = remember(scope, settings) {
            // This callback takes a selector of 0 and its arguments in the order scope, settings,
            // the reverse of the callback classes above; the vehicles row follows the same form.
            GroundTrafficToggleLambda(0, scope, settings)
        }
        SwitchItem(groundTrafficTitle, showGroundTraffic, onGroundTrafficChanged)
        val vehiclesTitle = stringResource(R.string.vehicles)
        val showVehicles = settings.preferenceFlow(SettingsDataStoreManager.mapShowVehicles, true)
        val onVehiclesChanged = remember(scope, settings) {
            VehiclesToggleLambda(0, scope, settings)
        }
        SwitchItem(vehiclesTitle, showVehicles, onVehiclesChanged)
        val receiversWantedTitle = stringResource(R.string.receivers_wanted)
        // The receivers-wanted switch is bound to the mapShowCoverageNeeded key.
        val showCoverageNeeded = settings.preferenceFlow(SettingsDataStoreManager.mapShowCoverageNeeded, true)
        val onReceiversWantedChanged = remember(scope, settings) {
            ReceiversWantedToggleCallback(settings, scope)
        }
        SwitchItem(receiversWantedTitle, showCoverageNeeded, onReceiversWantedChanged)
    }
}
