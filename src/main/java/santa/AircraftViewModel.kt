package santa

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.aircraft.AircraftRegistry
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * State of the Santa tracker on the map: the sheet, whether the sleigh is live (on the map) and
 * the tracking switch. The map screens name it after the aircraft it follows.
 */
class AircraftViewModel(val settingsManager: SettingsDataStoreManager) : ViewModel() {
    val settings: SettingsDataStoreManager get() = settingsManager

    /** The Santa sheet is open. */
    val showSheet = MutableStateFlow(false)

    /** The Santa banner on the map is shown. */
    val bannerVisible = MutableStateFlow(true)

    /** True while enabling tracking is in progress (the enable button is disabled meanwhile). */
    val isLoadingAircraftRoute = MutableStateFlow(false)

    /** The sleigh is live: the aircraft feed holds it. Checked each time the sheet opens. */
    val aircraftSelected = MutableStateFlow(false)

    /** The internal "show Santa" switch lets the tracker be tried outside its season. */
    val santaOverride: StateFlow<Boolean> =
        settingsManager.preferenceFlow(SettingsDataStoreManager.internalShowSanta, false)
            .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /** The Santa button's action: opens the sheet. */
    fun dismiss() {
        showSheet.value = true
        viewModelScope.launch {
            aircraftSelected.value = AircraftRegistry.findMarker(
                keyHex = SANTA_HEX,
                lookupType = AircraftRegistry.AircraftLookupType.Adshex
            ) != null
        }
    }

    /** Enables or disables tracking (push topic and setting). */
    fun loadAircraftRoute(enabled: Boolean) {
        viewModelScope.launch {
            isLoadingAircraftRoute.value = true
            try {
                SantaTracking.update(enabled, settingsManager)
            } finally {
                isLoadingAircraftRoute.value = false
            }
        }
    }

    /** Closes the sheet. */
    fun closeRouteView() {
        showSheet.value = false
    }

    /** Shares a link to Santa's position; a live sleigh links to its live position. */
    fun saveAircraft(context: Context, isLive: Boolean) {
        val text = context.getString(R.string.share_santa_long) +
            if (isLive) " https://tracker.example/flight/hex/$SANTA_HEX" else ""
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
        context.startActivity(Intent.createChooser(send, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    companion object {
        const val SANTA_HEX = "S4NTA1"

        @Composable
        fun provide(): AircraftViewModel = viewModel(
            factory = viewModelFactory { initializer { SettingsViewModelInitializer().invoke(this) } }
        )
    }
}
