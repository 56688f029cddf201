/*
 * Builds the aircraft detail screen and the header pieces it is made from. AircraftDetailContent
 * reads the auth features and the scroll position, then passes them with the payload and callbacks
 * to AircraftDetailScaffoldBody inside a full-size surface. The header height holder it creates is
 * handed to the body and compared against the scroll offset to tell whether the view has scrolled
 * past the header. LogoHeader, BackgroundStyledIconButton and AircraftTitleRow are smaller
 * building blocks: a logo with spacing, a transparent top bar with a back button, and a centred
 * title with subtitle and operator.
 */
package app.aircraft.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.api.models.AircraftPayload
import com.dorvenia.planefinder.ui.MainActivityViewModel
import com.dorvenia.planefinder.ui.timeline.TimelineMode
import app.auth.Feature
import app.aircraft.Aircraft
import common.sheetPadding
import flightpath.PolylinePoint
import purchase.TimelineAction
import app.theme.appColors

@Composable
internal fun AircraftDetailContent(
    data: AircraftPayload,
    aircraft: Aircraft?,
    flightData: List<PolylinePoint>?,
    loading: Boolean = true,
    padding: Float = 1f,
    compact: Boolean = false,
    viewModel: MainActivityViewModel = MainActivityViewModel.current(),
    onNavigateToTimeline: (TimelineMode, String, String?) -> Unit,
    onNavigateToMyFlights: (Boolean) -> Unit,
    onNavigateToPurchase: (TimelineAction?) -> Unit,
    onNavigateToAirport: (String) -> Unit,
    onNavigateToLivePosition: () -> Unit,
    onNavigatePop: () -> Unit,
) {
    val context = LocalContext.current
    val uriHandler = LocalUriHandler.current
    val backgroundColor = appColors().background
    // The holder is saveable, so its value survives configuration changes. It is passed to the
    // body as a mutable holder, so whatever height is stored there is the threshold for
    // isScrolledPastHeader.
    val headerHeight = rememberSaveable { mutableIntStateOf(0) }
    val scrollState = rememberScrollState()
    // Remembered once; reading scrollOffset ties recomposition of this function to the scroll
    // position.
    val scrollOffset by remember { derivedStateOf { scrollState.value } }
    // The comparison is strict. With a stored height of 240 px, an offset of 240 gives false and
    // 241 gives true. While the height is still 0, any scroll at all counts as past the header.
    val isScrolledPastHeader = scrollOffset > headerHeight.intValue
    val authState by viewModel.authState.collectAsState()
    // True when the auth state lacks LOCKED_INFORMATION_FIELDS.
    val hasLockedFields = !authState.hasFeature(Feature.LOCKED_INFORMATION_FIELDS)
    // True when the auth state lacks AD_FREE_EXPERIENCE.
    val hasAdFree = !authState.hasFeature(Feature.AD_FREE_EXPERIENCE)
    val backgroundContentColor = appColors().content

    // The background is applied before statusBarsPadding, so the colour fills the area behind the
    // status bar while the content starts below it.
    Surface(
        modifier = Modifier
            .fillMaxSize()
            .sheetPadding(padding)
            .background(backgroundColor, RectangleShape)
            .statusBarsPadding(),
        color = backgroundColor,
        contentColor = backgroundContentColor,
    ) {
        AircraftDetailScaffoldBody(
            payload = data,
            aircraft = aircraft,
            flightData = flightData,
            loading = loading,
            compact = compact,
            backgroundColor = backgroundColor,
            isScrolledPastHeader = isScrolledPastHeader,
            scrollState = scrollState,
            headerHeight = headerHeight,
            hasLockedFields = hasLockedFields,
            hasAdFree = hasAdFree,
            context = context,
            uriHandler = uriHandler,
            onNavigateToTimeline = onNavigateToTimeline,
            onNavigateToMyFlights = onNavigateToMyFlights,
            onNavigateToPurchase = onNavigateToPurchase,
            onNavigateToAirport = onNavigateToAirport,
            onNavigateToLivePosition = onNavigateToLivePosition,
            onNavigatePop = onNavigatePop,
        )
    }
}


@Composable
internal fun ColumnScope.LogoHeader(padding: Int) {
    Image(
        painter = painterResource(R.drawable.pf_logo_aircraft_detail),
        contentDescription = stringResource(R.string.app_name),
        modifier = Modifier
            .align(Alignment.CenterHorizontally)
            .padding(top = 48.dp, bottom = 32.dp),
    )
    // padding is given in pixels
    val spacerHeight = with(LocalDensity.current) { padding.toDp() }
    Spacer(modifier = Modifier.height(spacerHeight))
    // This spacer has no size of its own, so its height is just the 16 dp bottom padding plus the
    // navigation bar inset.
    Spacer(modifier = Modifier.padding(bottom = 16.dp).navigationBarsPadding())
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun BackgroundStyledIconButton(
    title: @Composable () -> Unit,
    actions: @Composable RowScope.() -> Unit,
    onBack: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val colors = TopAppBarDefaults.topAppBarColors(
        containerColor = Color.Transparent,
        actionIconContentColor = appColors().content,
    )
    // A fresh scroll state is remembered for each call site and applied only to the bar's own
    // modifier.
    val scrollState = rememberScrollState()
    TopAppBar(
        title = title,
        modifier = modifier.verticalScroll(scrollState),
        navigationIcon = { BackButton(onClick = onBack) },
        actions = actions,
        colors = colors,
    )
}

@Composable
internal fun AircraftTitleRow(
    payload: AircraftPayload,
    aircraft: Aircraft,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(2.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Element 0 is taken, so aircraftLabels must return at least one entry for this aircraft.
        val title = AircraftPayload.aircraftLabels(aircraft)[0]
        val subtitle = if (aircraft.isRestricted) {
            // An empty origin code becomes null, so the subtitle row receives null rather than an
            // empty string.
            aircraft.originCode?.ifEmpty { null }
        } else {
            (payload.aircraft?.typeCode)
        }
        val operator = if (aircraft.isRestricted) {
            stringResource(R.string.private_)
        } else {
            // Falls back from the operator name to the airline name. If both are absent, null is
            // passed to the subtitle row.
            payload.operator?.name
                ?: payload.airline?.name
        }
        Text(
            text = title,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.titleMedium,
        )
        AircraftSubtitleRow(
            subtitle,
            operator,
            style = MaterialTheme.typography.titleSmall,
            color = appColors().secondaryContent,
        )
    }
}
