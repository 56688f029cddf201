package app.aircraft.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.setValue
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.api.models.Photo
import kotlinx.coroutines.CoroutineScope
import net.engawapg.lib.zoomable.ZoomState

/** The credit of a photo, or null when the photographer is not known. */
fun Photo.getAuthorText(): String? = authorText?.takeIf { it.isNotBlank() }

/** Closes the photo viewer. */
@Composable
fun PhotoCloseButton(onClick: () -> Unit) {
    IconButton(onClick = onClick) {
        Icon(Icons.Filled.Close, contentDescription = stringResource(R.string.close), tint = Color.White)
    }
}

/**
 * The full-screen viewer (the compiled ToggleVisibilityContent): pages through [photos] from
 * [selectedIndex] in the dark theme; a tap on a photo hides or shows the close button, the credit
 * and the system bars.
 */
@Composable
fun PhotoViewerContent(photos: List<Photo>, selectedIndex: Int, onDismissRequest: () -> Unit) {
    ToggleVisibilityContent(photos, selectedIndex, onDismissRequest).invoke(currentComposer, 0)
}

/**
 * The photo pager of the list sheet: [isVisible] shows its close button and credits, which
 * [onDismiss] closes; a tap on a photo runs [onTap]. (The list sheet's caller hands it the tap
 * under its onDismiss and the close under its onPhotoSelected.)
 */
@Composable
fun PhotoPager(selectedIndex: Int, photos: List<Photo>, isVisible: Boolean, onDismiss: () -> Unit, onTap: () -> Unit) {
    PhotoCarouselContent(selectedIndex, photos, isVisible, onDismiss, onTap).Content()
}

/** Keeps [zoomed] true while the page is zoomed in, so the credits hide: PhotoGalleryVisibilityJob. */
@Suppress("UNCHECKED_CAST")
fun ZoomScaleEffect(zoomState: ZoomState, zoomed: MutableState<Boolean>): suspend CoroutineScope.() -> Unit =
    PhotoGalleryVisibilityJob(zoomState, zoomed, null) as suspend CoroutineScope.() -> Unit

/** A tap anywhere on the photo runs [onClick]. */
class PhotoTapHandler(private val onClick: () -> Unit) : (Offset) -> Unit {
    override fun invoke(position: Offset) = onClick()
}
