package airport.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextOverflow
import com.dorvenia.planefinder.api.models.AirportPayload
import app.theme.ExtendedColorSchemeAccess as ExtendedColorSchemeAccessor

/** The app bar's title: the airport's name, faded in once [visible] (the header has scrolled away). */
@Composable
fun AirportTitle(payload: AirportPayload, visible: Boolean) {
    AnimatedVisibility(visible, enter = fadeIn(), exit = fadeOut()) {
        Text(
            text = payload.overview.airportName ?: payload.overview.code.orEmpty(),
            color = ExtendedColorSchemeAccessor.currentExtendedColorScheme().primaryText,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            style = MaterialTheme.typography.titleMedium,
        )
    }
}
