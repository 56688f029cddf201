/*
 * Composables for viewing aircraft photos: a loading placeholder, a per-page item with fading
 * overlays, a full-screen dialog hosting the viewer, and a themed sheet around the pager. They
 * forward photos, indices, visibility flags and callbacks to the viewer, pager and credit
 * composables, and none of them calls remember itself.
 */
package app.aircraft.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.BasicAlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import com.dorvenia.planefinder.api.models.Photo
import app.theme.AppTheme

@Composable
fun EmptyPhotoPlaceholder() {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        CircularProgressIndicator()
    }
}

@Composable
fun PhotoItem(
    photo: Photo?,
    gestureState: PagerState,
    showTouchLabels: Boolean,
    isDetailsOpen: Boolean,
    onDetailsClose: () -> Unit,
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        AnimatedVisibility(
            visible = isDetailsOpen,
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            PhotoCloseButton(onClick = onDetailsClose)
        }
        AnimatedVisibility(
            visible = showTouchLabels,
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = 16.dp),
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            // Builds the credit row from the photo and pager state, then invokes it with this
            // AnimatedVisibility scope as its receiver.
            PhotoCreditRow(photo, gestureState).invoke(this)
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PhotoViewerDialog(
    photos: List<Photo>,
    selectedIndex: Int = 0,
    onDismissRequest: () -> Unit,
) {
    BasicAlertDialog(
        onDismissRequest = onDismissRequest,
        properties = DialogProperties(
            usePlatformDefaultWidth = false,
            decorFitsSystemWindows = false,
        ),
    ) {
        PhotoViewerContent(photos, selectedIndex, onDismissRequest)
    }
}

@Composable
fun PhotoListSheet(
    photos: List<Photo>,
    selectedIndex: Int,
    isVisible: Boolean,
    onDismiss: () -> Unit,
    onPhotoSelected: () -> Unit,
) {
    AppTheme(true) {
        // The arguments are positional and in a different order from this function's parameters,
        // so any change to PhotoPager's signature must be matched here.
        PhotoPager(selectedIndex, photos, isVisible, onPhotoSelected, onDismiss)
    }
}
