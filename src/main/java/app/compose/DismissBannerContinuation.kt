package app.compose

import com.dorvenia.planefinder.ui.map.MapViewModel
import androidx.compose.material3.SheetState
import santa.AircraftViewModel

/**
 * Hides the sheet first, then hides the banner, then sets the selected aircraft state to "S4NTA1".
 */
@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
internal suspend fun dismissBannerContinuation(state: SheetState, controller: AircraftViewModel, map: MapViewModel) {
    state.hide()
    controller.bannerVisible.value = false
    map.selectedAircraftState.value = "S4NTA1"
}
