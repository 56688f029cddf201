package auth

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier

/** The map's composed controls: a progress bar while the map (re)loads, as when switching 2D/3D. */
@Composable
fun MapControls(manager: BaseControlsManager) {
    val loading by manager.mapViewModel.loadingState.collectAsState()
    if (loading) {
        LinearProgressIndicator(modifier = Modifier.fillMaxWidth())
    }
}
