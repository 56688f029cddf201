/*
 * Draws a pill-shaped bottom navigation bar with five equal-width items: My Flights, Filters,
 * Explore, Alerts and Settings. NavBar reads the auth state, the stored filters and the home
 * setting, and turns them into a badge count for Filters and an optional tooltip for My Flights or
 * Alerts. Items that may carry a tooltip go through NavItemWithTooltip, which wraps
 * NavItemWithBadge in a Balloon anchored to the item. Items without one call NavItemWithBadge
 * directly. The balloon window is kept in remembered state, so a tap on the item can dismiss the
 * balloon before navigating.
 */
package app.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.data.filters.models.Filter
import com.dorvenia.planefinder.ui.MainActivityViewModel
import app.filters2.FiltersDataStoreManager
import app.auth.Feature
import app.theme.ExtendedColorSchemeAccess
import app.ui2.DialogComponents
import app.compose.navLabelStyle as adjustedTextStyle
import app.screen.labelText
import aircraft.AircraftCategory
import com.skydoves.balloon.compose.BalloonWindow
import com.skydoves.balloon.compose.Balloon

/**
 * Draws a nav item that may carry a tooltip balloon. The builder's close action, the
 * window-initialized callback and the anchor callback all get the same showBalloon state. Each is
 * wrapped in remember, so the same instances survive recomposition.
 */
@Composable
fun RowScope.NavItemWithTooltip(
    idSvg: Int,
    label: String,
    modifier: Modifier = Modifier,
    onClickNav: () -> Unit,
    balloonTooltip: TipContent?,
) {
    if (balloonTooltip != null) {
        // Stays null until the balloon window is handed over. Before that, the click handler's
        // safe call skips dismiss and only navigates.
        val showBalloon = remember { mutableStateOf<BalloonWindow?>(null) }
        val balloonBuilder = DialogComponents.createBalloonBuilder(
            balloonTooltip.key,
            remember { BalloonCloseAction(showBalloon) }
        )
        // Balloon takes a plain Modifier, so the row weight is applied here.
        Balloon(
            modifier = modifier.weight(1f, true),
            builder = balloonBuilder,
            onBalloonWindowInitialized = remember { StoreBalloonWindowAction(showBalloon) },
            onComposedAnchor = remember { ShowBalloonAction(showBalloon) },
            balloonContent = { TipBalloonContent(balloonTooltip, showBalloon) },
            content = { NavItemWithBadge(idSvg, label, onClick = { showBalloon.value?.dismiss(); onClickNav() }) }
        )
    } else {
        // With no tooltip, the item is added to the row directly and takes its weight inside
        // NavItemWithBadge.
        NavItemWithBadge(idSvg, label, onClick = onClickNav)
    }
}

/**
 * Draws one nav item: an icon above a one-line label, both tinted with badgeColor. A numeric badge
 * is drawn over them only when the count is above zero. Null, zero and negative counts show
 * nothing.
 */
@Composable
internal fun RowScope.NavItemWithBadge(
    idSvg: Int,
    label: String,
    modifier: Modifier = Modifier,
    badge: Int? = null,
    badgeColor : Color = ExtendedColorSchemeAccess.getCurrentExtendedColorScheme().navItemContent,
    onClick: () -> Unit
) {
    // Remembered so the click handling and the ripple keep one interaction source across
    // recompositions.
    val interactionSource = remember { MutableInteractionSource() }
    Box(
        modifier = modifier
            .weight(1f, true)
            .clickable(
                interactionSource = interactionSource,
                indication = ripple(
                    bounded = false,
                    radius = 48.dp,
                    color = ExtendedColorSchemeAccess.getCurrentExtendedColorScheme().navItemContent
                ),
                onClick = onClick
            ),
        contentAlignment = Alignment.TopCenter
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(2.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Icon(
                painter = painterResource(id = idSvg),
                contentDescription = label,
                tint = badgeColor
            )
            // Kept to one line with an ellipsis so a long label cannot wrap and overflow the 62dp
            // bar.
            Text(
                text = label,
                color = badgeColor,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = adjustedTextStyle(MaterialTheme.typography.labelSmall)
            )
        }
        // Show badge if badgeCount is greater than zero
        if (badge != null && badge>0)
            // Drawn after the column in the Box, so it lies on top of the icon, shifted 20dp from
            // the start of the top-centre position.
            labelText(
                badge,
                Modifier.padding(start = 20.dp),
                adjustedTextStyle(MaterialTheme.typography.labelMedium),
                16.dp
            )

    }
}

/**
 * Builds the whole bar from view model state. Each tap calls the matching navigation callback, and
 * My Flights always passes null.
 */
@Composable
fun NavBar(
    onNavigateToMyFlights: (String?) -> Unit,
    onNavigateToFilters: () -> Unit,
    onNavigateToExplore: () -> Unit,
    onNavigateToAlerts: () -> Unit,
    onNavigateToSettings: () -> Unit,
    modifier: Modifier = Modifier,
    viewModel: MainActivityViewModel = MainActivityViewModel.provide(),
) {


    val authState by viewModel.authState().collectAsState()
    val context = LocalContext.current
    // Null until the data store flow emits. While it is null the badge count is also null, so no
    // badge shows.
    var filters: List<Filter>? = FiltersDataStoreManager(context).filtersFlow.collectAsState(null).value

    // Without this feature the count below is 0, not null. For example, three active filters still
    // give 0, and a zero badge is hidden.
    val hasFilterEntitlement= authState.hasFeature(Feature.FILTERS)

    // Count the active filters, only when the filters feature is available
    val remainingFiltersCount = filters?.count { filter ->
        filter.active && hasFilterEntitlement == true
    }

    // The setting is stored as an enum name. A null or unmatched name gives null, so neither
    // tooltip is built.
    val homeSetting = viewModel.observeHomeSetting().collectAsState().value?.let { name -> AircraftCategory.entries.find { it.name == name } }

    // Only FriendsFamily gives My Flights a tooltip, and only FlightsNearMe gives Alerts one, so
    // at most one tooltip is built. Its key, title and body come from the category's key,
    // versionTag and versionMessage.
    val myFlightsTooltop = if (homeSetting == AircraftCategory.FriendsFamily)
        homeSetting?.let { TipContent(key = it.key, title = it.versionTag, body = it.versionMessage) }
    else
        null
    val alertsTooltop = if (homeSetting == AircraftCategory.FlightsNearMe)
        homeSetting?.let { TipContent(key = it.key, title = it.versionTag, body = it.versionMessage) }
    else
        null

    val navBarShape = CircleShape
    // The outer row fills the width, is 62dp tall, and draws its shadow and background in a circle
    // shape. It centres the inner row.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(62.dp)
            .shadow(dimensionResource(R.dimen.map_elevation), navBarShape)
            .background(ExtendedColorSchemeAccess.getCurrentExtendedColorScheme().navBarBackground, navBarShape)
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Capped at 600dp so that on wide screens the five weighted items stay grouped in the
        // middle instead of spreading across.
        Row(
            modifier = Modifier.widthIn(max = 600.dp)
        ) {

            NavItemWithTooltip(
                idSvg = R.drawable.ic_myflights,
                label = stringResource(id = R.string.myflights),
                onClickNav = { onNavigateToMyFlights(null) },
                balloonTooltip = myFlightsTooltop
            )
            NavItemWithBadge(
                idSvg = R.drawable.ic_filter,
                label = stringResource(id = R.string.filters),
                badge = remainingFiltersCount,
                onClick = onNavigateToFilters
            )
            NavItemWithBadge(
                idSvg = R.drawable.ic_explore,
                label = stringResource(id = R.string.explore),
                onClick = onNavigateToExplore
            )
            NavItemWithTooltip(
                idSvg = R.drawable.ic_alerts,
                label = stringResource(id = R.string.alerts),
                onClickNav = onNavigateToAlerts,
                balloonTooltip = alertsTooltop
            )
            NavItemWithBadge(
                idSvg = R.drawable.ic_settings,
                label = stringResource(id = R.string.settings),
                onClick = onNavigateToSettings
            )
        }
    }
}
