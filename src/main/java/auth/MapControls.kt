package auth

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier

/**
 * The map's composed controls under the search bar: a progress bar while the map (re)loads, as when
 * switching 2D/3D, then the focus filter row (ScreenContentLambda).
 */
@Composable
fun MapControls(manager: BaseControlsManager) {
    val loading by manager.mapViewModel.loadingState.collectAsState()
    Column {
        if (loading) {
            LinearProgressIndicator(modifier = Modifier.fillMaxWidth())
        }
        ScreenContentLambda(manager).invoke(currentComposer, 0)
    }
}
