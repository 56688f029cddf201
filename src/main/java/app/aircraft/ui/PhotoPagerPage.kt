/*
 * Renders one pager page: the photo at the page index is loaded through Coil from a scaled URL and
 * shown in a zoomable Image. The load state decides the extra work: a placeholder while loading,
 * and on success the image's intrinsic size goes to the zoom state. Each change of zoom scale
 * relaunches ZoomScaleEffect, which also holds the shared Boolean state.
 */
package app.aircraft.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import coil3.compose.AsyncImagePainter
import coil3.compose.ConstraintsSizeResolver
import coil3.compose.rememberAsyncImagePainter
import coil3.request.ImageRequest
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.api.models.Photo
import net.engawapg.lib.zoomable.rememberZoomState
import net.engawapg.lib.zoomable.zoomable

/** One zoomable photo page of the aircraft photo pager. */
class PhotoPagerPage(
    private val photos: List<Photo>,
    private val onClick: () -> Unit,
    private val pagerState: MutableState<Boolean>
) {
    @Composable
    fun invoke(p1: PagerScope, p2: Int) {
        // Also used as a layout modifier so the request size follows the image's constraints
        val sizeResolver = remember { ConstraintsSizeResolver() }
        // photos[p2] throws if the page index is outside the list, so the pager's page count must
        // not exceed photos.size; the request's size comes from sizeResolver, the same object
        // attached to the Image below.
        val request = ImageRequest.Builder(LocalContext.current)
            .data(photos[p2].getScaledUrl(800))
            .size(sizeResolver)
            .build()
        val painter = rememberAsyncImagePainter(request)
        val painterState = painter.state.collectAsState()

        val zoomState = rememberZoomState()
        val scale = zoomState.scale
        val zoomEffect = remember(zoomState) { ZoomScaleEffect(zoomState, pagerState) }
        // Keying on scale cancels the running effect and starts a new one on every scale change.
        LaunchedEffect(scale, block = zoomEffect)

        // The placeholder is drawn in addition to the Image, not in place of it; on success the
        // zoom state gets the image's own size, and error or empty states add nothing.
        when (painterState.value) {
            is AsyncImagePainter.State.Loading -> EmptyPhotoPlaceholder()
            is AsyncImagePainter.State.Success -> zoomState.setContentSize(painter.intrinsicSize)
            else -> {}
        }

        val description = stringResource(R.string.aircraft_image_content_desc)
        // Remembered per onClick, so the zoomable modifier keeps one tap handler across
        // recompositions.
        val tapHandler = remember(onClick) { PhotoTapHandler(onClick) }
        Image(
            painter = painter,
            contentDescription = description,
            modifier = Modifier
                .fillMaxSize()
                .zoomable(zoomState, onTap = tapHandler)
                .then(sizeResolver),
            contentScale = ContentScale.Fit
        )
    }
}
