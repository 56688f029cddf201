/*
 * Builds the Compose sections of an aircraft detail screen: a header with registration, type and
 * operator logo, an operator card, a photo section, a premium-gated age section, and an info card.
 * AircraftInfoScreen reads the view model's loading flow and passes photos to its content only
 * after a successful fetch. The sections share one pattern: each row builder returns a lambda that
 * is invoked with the enclosing contentColumn receiver. Every unlock action calls
 * onNavigateToPurchase with null. PhotoCard waits for its own measured width before it chooses
 * image URLs.
 */
package ui.aircraft.detail

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage
import coil.compose.rememberAsyncImagePainter

import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.api.models.AircraftPayload
import com.dorvenia.planefinder.api.models.Photo

import airlines.Airline

import app.ui2.ColoredLabelText
import app.ui2.AirlineLogo
import app.ui2.PremiumPromo
import app.aircraft.ui.AircraftViewModel
import details.PhotoPreviewWidth
import app.aircraft.ui.PhotoViewerDialog
import hk.FetchResult
import app.theme.emphasized
import app.theme.extendedColors

import kotlinx.coroutines.launch

/**
 * Shows either the premium promo or the fleet chart, depending on isLocked, and then always shows
 * the age, date and aircraft rows; every row gets the same lock flag and the same unlock callback.
 */
@Composable
fun AircraftAgeSection(
    payload: AircraftPayload,
    isLocked: Boolean,
    onNavigateToPurchase: (String?) -> Unit,
    modifier: Modifier = Modifier
) {
    Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
        // One handler is shared by the promo and all three rows, so each of them opens the
        // purchase flow with a null argument.
        val onUnlock = { onNavigateToPurchase(null) }
        if (isLocked) {
            PremiumPromo(
                title = stringResource(R.string.unlock_age_fleet),
                description = stringResource(R.string.aircraft_age_upsell_description),
                icon = R.drawable.ic_premium_unlock,
                onPremiumClick = onUnlock
            )
        } else {
            drawFleetChart(data = payload)
        }

        contentColumn(null) {
            // The trailing (this) applies the lambda returned by the row builder to the
            // contentColumn scope; the date and aircraft rows below follow the same pattern.
            AircraftAgeRowContent(
                payload = payload,
                enabled = isLocked,
                onClick = onUnlock,
            )(this)
        }
        contentColumn(null) { DatesRow(payload, isLocked, onUnlock)(this) }
        contentColumn(null) { AircraftRowContent(payload, isLocked, onUnlock)(this) }
    }
}

@Composable
fun AircraftInfoScreen(
    data: AircraftPayload,
    isPremium: Boolean,
    isOperatedOnly: Boolean,
    modifier: Modifier = Modifier,
    viewModel: AircraftViewModel = AircraftViewModel.get(),
    onNavigateToPurchase: (String?) -> Unit,
) {
    // collectAsState recomposes the card on each new loading state. items is non-null only for a
    // SuccessResult, so loading and failure states both pass null photos on.
    val loading = viewModel.loadingFlow.collectAsState().value
    val items = (loading as? FetchResult.SuccessResult<List<Photo>>)?.items

    SectionCard(
        modifier = modifier,
        title = stringResource(R.string.aircraft_info),
    ) {
        AircraftSectionContent(
            data,
            items,
            isPremium,
            isOperatedOnly,
            onNavigateToPurchase,
            viewModel,
        )(this)
    }
}

@Composable
fun AircraftHeader(
    payload: AircraftPayload,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Registration and type
        Column(
            modifier = Modifier.weight(1f)
        ) {
            // Falls back from registration to adshex, then to the localized unknown text, so a
            // payload without an aircraft still gets a title.
            Text(
                text = payload.aircraft?.registration ?: payload.aircraft?.adshex ?: stringResource(R.string.unknown),
                modifier = Modifier.padding(bottom = 2.dp),
                style = MaterialTheme.typography.titleLarge.emphasized()
            )
            payload.aircraft?.type?.let { type ->
                Text(
                    text = type,
                    color = extendedColors().textSecondary,
                    style = MaterialTheme.typography.titleMedium.emphasized()
                )
            }
        }

        // Airline logo if available
        payload.aircraft?.operator?.let { airline ->
            val logoHeight = with(LocalDensity.current) { 30.dp.toPx() }.toInt()
            // The logo URL asks for the pixel height of the 30 dp slot, e.g. 30 dp at density 3
            // requests 90 px, while the composable itself stays 100 by 30 dp.
            AsyncImage(
                model = airline.logoUrl(
                    logoHeight,
                    Airline.TileGrid.HEIGHT,
                    Airline.LogoShape.STANDARD,
                    Airline.LogoStyle.STANDARD, false
                ),
                contentDescription = airline.name,
                modifier = Modifier.size(100.dp, 30.dp)
            )
        }
    }
}

@Composable
fun OperatorDetails(airline: Airline, modifier: Modifier = Modifier) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .border(1.dp, extendedColors().border, RoundedCornerShape(16.dp))
            .padding(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The logo and its end padding appear only when the airline has a code; otherwise the text
        // column starts right at the border padding.
        airline.code?.let { AirlineLogo(it, Modifier.padding(end = 12.dp), 24) }
        Column(verticalArrangement = Arrangement.spacedBy(2.dp)) {
            Text(
                stringResource(R.string.operated_on_behalf_of),
                color = extendedColors().textSecondary,
                style = MaterialTheme.typography.bodyMedium
            )
            Row(
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    airline.name ?: stringResource(R.string.unknown),
                    style = MaterialTheme.typography.titleMedium.emphasized()
                )
                // Code and alternate code each add a label only when present, so zero, one or two
                // labels follow the name.
                airline.code?.let { ColoredLabelText(it) }
                airline.alternateCode?.let { ColoredLabelText(it) }
            }
        }
    }
}


@Composable
fun AircraftPhotoSection(
    payload: AircraftPayload,
    photos: List<Photo>?,
    isLocked: Boolean,
    isOperatedOnly: Boolean,
    onNavigateToPurchase: (String?) -> Unit,
    viewModel: AircraftViewModel,
    modifier: Modifier = Modifier
) {
    // The scope is tied to this composition and lets the click handler start onPhotoOpened without
    // waiting for it.
    val scope = rememberCoroutineScope()
    Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
        // remember runs this initializer only once, so a later photos value would not change the
        // selection without the effect below.
        var selectedPhoto by remember { mutableStateOf(photos?.firstOrNull()) }
        var showViewer by remember { mutableStateOf(false) }

        // Resets the selection to the first photo whenever the list changes, e.g. when loading
        // finishes and null becomes a list; an empty list sets it to null and hides the card.
        LaunchedEffect(photos) {
            selectedPhoto = photos?.firstOrNull()
        }

        // The dialog shows only while showViewer is set and photos is non-null and non-empty;
        // dismissing it clears the flag.
        if (photos != null && showViewer && photos.isNotEmpty()) {
            PhotoViewerDialog(photos, onDismissRequest = { showViewer = false })
        }

        // isLocked is passed as PhotoCard's isSelected, which decides whether the full-width URL
        // is requested. A click both reports the opening to the view model in a coroutine and sets
        // showViewer, in the same handler.
        selectedPhoto?.let { photo ->
            PhotoCard(photo, isLocked, onClick = {
                scope.launch { viewModel.onPhotoOpened(payload) }
                showViewer = true
            })
        }

        // The operator card appears only for operated payloads with a known airline.
        if (payload.isOperated && payload.airline != null) {
            payload.airline?.let { OperatorDetails(it) }
        }

        val onUnlock = { onNavigateToPurchase(null) }
        // The identity row takes no lock flag; the engine and info rows use isOperatedOnly, not
        // isLocked, to decide their click behaviour.
        contentColumn(null) { AircraftIdentityRow(payload)(this) }
        contentColumn(null) {
            AtcEnginesRow(
                aircraft = payload,
                clickable = isOperatedOnly,
                onClick = onUnlock
            )(this)
        }
        contentColumn(null) { AircraftInfoRow(payload, isOperatedOnly, onUnlock)(this) }
    }
}

@Composable
fun PhotoCard(photo: Photo, isSelected: Boolean, onClick: () -> Unit, modifier: Modifier = Modifier) {
    // Stays null until the first layout pass, so nothing is drawn inside the box until its width
    // is known.
    var measuredWidth by remember { mutableStateOf<Int?>(null) }
    // The width is capped at 420 dp and the height is fixed at 175 dp, so the measured width is at
    // most the cap in pixels.
    Box(
        Modifier
            .widthIn(max = 420.dp)
            .fillMaxWidth()
            .height(175.dp)
            .onSizeChanged { measuredWidth = it.width }
    ) {
        // targetWidth is in pixels. Converting it to dp, e.g. 1080 px at density 2.625 gives about
        // 411.4 dp, which toInt truncates to 411 for the URL.
        measuredWidth?.let { targetWidth ->
            val widthDp = with(LocalDensity.current) { targetWidth.toDp() }
            // The full-size image is only requested when allowed; otherwise the preview stays visible
            val scaledUrl = if (isSelected) {
                photo.getScaledUrl(widthDp.value.toInt())
            } else {
                null
            }
            // The preview URL uses the fixed PhotoPreviewWidth, so the same small image serves
            // every card size.
            val previewPainter = rememberAsyncImagePainter(photo.getScaledUrl(PhotoPreviewWidth.dp.value.toInt()))
            Box(
                Modifier
                    .clip(RoundedCornerShape(16.dp))
                    .clickable(onClick = onClick)
            ) {
                // With a null model Coil shows the fallback painter, so an unselected card keeps
                // the preview. With a URL, the preview stands as placeholder until the larger
                // image loads.
                AsyncImage(
                    model = scaledUrl,
                    contentDescription = stringResource(R.string.aircraft_image_content_desc),
                    modifier = Modifier.fillMaxSize(),
                    placeholder = previewPainter,
                    fallback = previewPainter
                )
                // The enlarge icon sits bottom-left, opposite the credit, and has no content
                // description, so accessibility services skip it.
                Image(
                    painter = painterResource(R.drawable.photo_enlarge),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.BottomStart)
                        .padding(start = 12.dp, bottom = 12.dp)
                )
                // The author credit is drawn in white with a dark blurred shadow so it stays
                // readable over light areas of the photo.
                Text(
                    text = "© ${photo.authorText}",
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .padding(end = 12.dp, bottom = 12.dp),
                    color = Color.White,
                    style = MaterialTheme.typography.labelMedium.copy(
                        shadow = Shadow(color = Color.DarkGray, blurRadius = 7f)
                    )
                )
            }
        }
    }
}
