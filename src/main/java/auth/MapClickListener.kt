/*
 * Handles clicks on the map mode button. Each click first notifies the controls manager. When 3D
 * is enabled or the application flag is set, the click starts the toggle on the map view model.
 * Otherwise it sends a timeline action to the fragment instead.
 */
package auth

import android.view.View
import androidx.lifecycle.viewModelScope
import com.dorvenia.planefinder.PlaneFinderApplication
import com.dorvenia.planefinder.ui.map.MapViewModel
import explore.ExploreViewModel
import purchase.TimelineAction
import kotlinx.coroutines.launch

class MapClickListener(
    val viewModel: BaseControlsManager,
    val is3DEnabled: Boolean,
    val screenMode: Int
) : View.OnClickListener {

    override fun onClick(p0: View?) {
        viewModel.onModeButtonClicked()
        if (is3DEnabled || PlaneFinderApplication.isNonMinifiedRelease) {
            val mapViewModel: MapViewModel = viewModel.mapViewModel
            // A null isBusy counts as not busy. While busy, the click only notifies the manager.
            if (mapViewModel.isBusy.value != true) {
                if (mapViewModel.hidesOverlayOnToggle) {
                    mapViewModel.overlayVisible.value = false
                }
                // The coroutine runs in the map view model's own scope, so it is cancelled when
                // that view model is cleared.
                mapViewModel.viewModelScope.launch(
                    block = ExploreViewModel(
                        mapViewModel, null
                    )
                )
            }
        } else {
            // A screenMode of 0 selects MapView3DMode, and any other value, such as 1, selects
            // MarkerPreview3DMode.
            val item = if (screenMode == 0)  TimelineAction.MapView3DMode else TimelineAction.MarkerPreview3DMode
            viewModel.fragment.onFeatureAction.invoke(item)
        }
    }
}
