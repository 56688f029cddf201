/*
 * Shows photos in a full-screen horizontal pager on black, with a PhotoItem overlay for the photo
 * on the current page. A zoom flag is shared by every page and the overlay, so while a page is
 * zoomed the overlay's first enabled flag is off. The second flag still follows `enabled`.
 */
package app.aircraft.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.dorvenia.planefinder.api.models.Photo

class PhotoCarouselContent(
    val count: Int,
    val photos: List<Photo>,
    val enabled: Boolean,
    val onDismiss: () -> Unit,
    val onSelect: () -> Unit
) {
    @Composable
    fun Content() {
        Box(modifier = Modifier.background(Color.Black)) {
            // The pager opens on page `count`, and its page total tracks photos.size.
            val pagerState = rememberPagerState(initialPage = count) { photos.size }
            val zoomed = remember { mutableStateOf(false) }

            HorizontalPager(
                state = pagerState,
                modifier = Modifier.fillMaxSize()
            ) { page ->
                PhotoPagerPage(photos, onSelect, zoomed).invoke(this, page)
            }

            // With no photos, or a page index past the end, the overlay receives null.
            val photo = photos.getOrNull(pagerState.currentPage)

            PhotoItem(
                photo,
                pagerState,
                enabled && !zoomed.value,
                enabled,
                onDismiss,
                Modifier.systemBarsPadding()
            )
        }
    }
}
