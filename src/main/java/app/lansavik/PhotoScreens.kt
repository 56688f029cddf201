/*
 * Builds the photo section of a screen from a FetchResult. PhotosContent shows a spinner while
 * loading or idle, the empty-state placeholder on error, and PhotoList on success. PhotoList sizes
 * every photo to the window width. It keeps the index of the tapped photo and opens the gallery
 * dialog while that index is set. PhotoItem loads a scaled image and covers it with a placeholder
 * until the first successful load. The error case and an empty list both lead through
 * EmptyPhotosState to PhotosPlaceholder.
 */
package app.lansavik

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import hk.FetchResult
import app.aircraft.ui.PhotoViewerDialog as PhotoGallery
import app.theme.appColors
import coil.compose.AsyncImage
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.api.models.Photo

/**
 * Centered empty-state column with an icon, a title, a message and a button that opens the photo
 * upload URL.
 */
@Composable
internal fun PhotosPlaceholder(
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    // The URL is read with context.getString inside the click handler because stringResource can
    // only be called during composition, not inside the onClick lambda.
    val uriHandler = LocalUriHandler.current

    Column(
        modifier = modifier
            .padding(horizontal = 30.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Icon(
            painter = painterResource(id = R.drawable.ic_gallery_empty),
            contentDescription = null,
            modifier = Modifier.size(70.dp),
            tint = appColors().textSecondary
        )
        Text(
            text = stringResource(R.string.add_your_photos),
            modifier = Modifier.padding(top = 20.dp, bottom = 4.dp),
            color = appColors().textPrimary,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.titleLarge
        )
        Text(
            text = stringResource(R.string.add_photos_message),
            modifier = Modifier.padding(bottom = 20.dp),
            color = appColors().textSecondary,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyLarge
        )

        Button(
            onClick = { uriHandler.openUri(context.getString(R.string.upload_photos_url)) },
            colors = ButtonDefaults.buttonColors(
                containerColor = appColors().accent,
                contentColor = appColors().onAccent
            )
        ) {
            // BuildUtils supplies the button label as a string resource id, which is then resolved
            // here.
            Text(stringResource(id = BuildUtils.photoAttachButtonText()))
        }
    }
}

/**
 * Shows one photo at size dp wide. The same number is passed to getScaledUrl, so the requested
 * image scale and the drawn width match.
 */
@Composable
internal fun PhotoItem(
    photo: Photo,
    size: Int,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    val inInspectionMode = LocalInspectionMode.current
    val imageModifier = Modifier.width(size.dp)
    // The placeholder is 60% of the width as its height, so size 400 gives a 400 × 240 dp block.
    val placeholderModifier = imageModifier.height((size * 0.6f).dp)
    // Kept with rememberSaveable, so a photo that has already loaded does not show its placeholder
    // again after the state is restored.
    val isLoaded = rememberSaveable { mutableStateOf(false) }

    Box(modifier = modifier) {
        Box(contentAlignment = Alignment.BottomEnd) {
            // Tapping the image reports the click to the caller, and a successful load flips
            // isLoaded, which starts the placeholder's fade-out.
            AsyncImage(
                model = photo.getScaledUrl(size),
                contentDescription = stringResource(R.string.aircraft_image_content_desc),
                modifier = imageModifier.clickable { onClick() },
                onSuccess = { isLoaded.value = true }
            )

            // The author credit sits at the bottom-right corner of the image, in white text with a
            // black blurred shadow.
            Text(
                text = "\u00a9 ${photo.authorText}",
                modifier = Modifier.padding(end = 10.dp, bottom = 10.dp),
                color = Color.White,
                style = MaterialTheme.typography.bodySmall.copy(
                    shadow = Shadow(color = Color.Black, blurRadius = 7f)
                ),
            )
        }

        // Placeholder shown until the image has loaded (never in previews)
        AnimatedVisibility(
            visible = !isLoaded.value && !inInspectionMode,
            enter = EnterTransition.None,
            exit = fadeOut()
        ) {
            // As a later child of the outer Box, the placeholder is drawn on top of the image.
            Box(modifier = placeholderModifier)
        }
    }
}

@Composable
internal fun EmptyPhotosState(innerPadding: PaddingValues,
                     modifier: Modifier = Modifier) {
    // The bottom padding stacks 144 dp on top of the scaffold's bottom inset; a 48 dp inset gives
    // 192 dp in total.
    PhotosPlaceholder(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 144.dp)
            .padding(bottom = innerPadding.calculateBottomPadding())
    )
}

@Composable
internal fun PhotosContent(
    result: FetchResult<List<Photo>>,
    modifier: Modifier = Modifier,
    innerPadding: PaddingValues = PaddingValues(0.dp)
) {
    Box(modifier = Modifier.fillMaxSize()) {
        // Idle is handled like Loading, so a spinner shows before any fetch begins. The spinner is
        // lifted by the bottom inset so it stays centered in the visible area.
        when (result) {
            is FetchResult.Loading, FetchResult.Idle -> {
                CircularProgressIndicator(
                    modifier = Modifier
                        .padding(bottom = innerPadding.calculateBottomPadding())
                        .align(Alignment.Center)
                )
            }
            is FetchResult.ErrorResult -> {
                EmptyPhotosState(innerPadding)
            }
            is FetchResult.SuccessResult -> {
                // A successful but empty list still reaches the placeholder, because PhotoList
                // checks for emptiness itself.
                PhotoList(result.data, innerPadding)
            }
        }
    }
}

@Composable
fun PhotoList(
    photos: List<Photo>,
    innerPadding: PaddingValues,
    modifier: Modifier = Modifier,
) {
    // Each photo spans the full window width.
    val screenWidth = LocalConfiguration.current.screenWidthDp.dp
    // Index of the photo opened in the gallery, or null while none is open
    val selectedIndex = remember { mutableStateOf<Int?>(null) }

    // The gallery opens at the tapped index, and its dismiss callback resets the index to null to
    // close it. Plain remember means an open gallery is not restored after recreation, unlike
    // isLoaded in PhotoItem.
    selectedIndex.value?.let { index ->
        PhotoGallery(photos, index) { selectedIndex.value = null }
    }

    if (photos.isEmpty()) {
        EmptyPhotosState(innerPadding)
    } else {
        LazyColumn(
            modifier = modifier,
            contentPadding = PaddingValues(bottom = innerPadding.calculateBottomPadding()),
            verticalArrangement = Arrangement.spacedBy(1.dp),
        ) {
            // Each item gets the window width in whole dp, so a 411 dp screen requests size 411.
            // Items are 1 dp apart, and the bottom content padding lets the last photo scroll
            // clear of the inset.
            itemsIndexed(photos) { index, photo ->
                PhotoItem(
                    photo = photo,
                    size = screenWidth.value.toInt(),
                    onClick = { selectedIndex.value = index }
                )
            }
        }
    }
}
