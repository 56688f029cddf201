package app.compose

import com.dorvenia.planefinder.ui.map.MapViewModel
import app.ui.ye_2
import santa.AircraftViewModel

/**
 * Calls c() first, then hides the banner, then sets the selected aircraft state to "S4NTA1".
 */
private suspend fun dismissBannerContinuation(state: ye_2, controller: AircraftViewModel, map: MapViewModel) {
    state.c()
    controller.bannerVisible.value = false
    map.selectedAircraftState.value = "S4NTA1"
}
