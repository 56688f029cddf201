/*
 * Reads a readiness flag from the view model's LiveData and uses it to switch the card's elevation
 * shadow on or off. The content sits inside a full-width, horizontally padded surface clipped to
 * the theme's large shape.
 */
package app.screen

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.map2.MarkerSheetViewModel
import com.dorvenia.planefinder.R

/**
 * Hosts [content] in a full-width surface that casts the map elevation shadow while the view model is ready.
 */
@Composable
fun MapScreen(viewModel: MarkerSheetViewModel = viewModel(), content: @Composable () -> Unit) {
    val shape = MaterialTheme.shapes.large
    // Until the LiveData emits, this reads the initial false, so the card starts without a shadow.
    val readyState = viewModel.ready.observeAsState(false)
    val ready by remember { derivedStateOf { readyState.value } }
    // The elevation comes from a dimension resource, and the same shape is used for both the
    // shadow and the clip.
    val shadowModifier = if (ready) Modifier.shadow(dimensionResource(R.dimen.map_elevation), shape) else Modifier
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
    ) {
        // The explicit clip keeps the content inside the large shape even when no shadow modifier
        // is applied.
        Surface(modifier = Modifier.fillMaxWidth().then(shadowModifier).clip(shape)) {
            content()
        }
    }
}
