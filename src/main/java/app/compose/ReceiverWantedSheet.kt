/*
 * Builds a full-height bottom sheet that invites the user to become a sharer, stacking a header
 * with a close button, a list of four benefit cards and a footer with two buttons. Every dismiss
 * path (the close icon, the footer's second button and the sheet's own dismiss request) calls the
 * same onDismiss. The continue button first hides the sheet and only then calls
 * onNavigateToReceiverForm. The sheet adds no window insets itself, so the header pads for the
 * status bar and the footer for the navigation bar.
 */
package app.compose

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.api.models.ReceiverWantedLocation
import app.ui2.SectionDivider
import app.compose.secondaryButtonColors
import kotlinx.coroutines.launch
import app.theme.appColors

/**
 * Defaulting sheetState with skipPartiallyExpanded = true gives the sheet no half-open stop; a
 * caller passing its own state decides that itself, and that same state is the one hidden before
 * navigating.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ReceiverWantedSheet(
    location: ReceiverWantedLocation,
    sheetState: SheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
    onNavigateToReceiverForm: () -> Unit,
    onDismiss: () -> Unit,
) {
    val context = LocalContext.current
    val uriHandler = LocalUriHandler.current
    val scope = rememberCoroutineScope()

    // With contentWindowInsets set to zero the sheet adds no system bar padding, which is why
    // ImproveCoverageContent pads for the status bar and ReadyToShareContent for the navigation
    // bar.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        shape = RectangleShape,
        containerColor = MaterialTheme.colorScheme.surface,
        tonalElevation = 0.dp,
        dragHandle = null,
        contentWindowInsets = { WindowInsets(0, 0, 0, 0) },
    ) {
        ImproveCoverageContent(
            description = stringResource(R.string.improve_coverage_in_description),
            onDismiss = onDismiss,
        )

        SharerBenefitsList()

        ReadyToShareContent(
            onContinue = {
                // Hide the sheet before moving on to the receiver form
                scope.launch {
                    // hide() suspends until the sheet has finished hiding, so
                    // onNavigateToReceiverForm runs only afterwards; the coroutine belongs to the
                    // composition's scope, and if it is cancelled first the navigation call is
                    // never reached.
                    sheetState.hide()
                    onNavigateToReceiverForm()
                }
            },
            onDismiss = onDismiss,
        )
    }
}

/**
 * TopAppBar and Column are both children of one Box, so they overlap from the top edge; the close
 * button in the app bar calls onDismiss, and the column's own top padding moves the icon and text
 * down.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ImproveCoverageContent(
    description: String,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Box(modifier = modifier) {
        TopAppBar(
            title = {},
            navigationIcon = {
                IconButton(onClick = onDismiss) {
                    Icon(
                        painter = painterResource(R.drawable.ic_close),
                        contentDescription = null,
                    )
                }
            },
        )

        // statusBarsPadding is needed because the sheet passes zero insets; modifiers apply in
        // order, so the extra 32 dp is added after the status bar height.
        Column(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .statusBarsPadding()
                    .padding(top = 32.dp)
                    .padding(horizontal = 24.dp),
            verticalArrangement = Arrangement.spacedBy(6.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_receiver),
                contentDescription = null,
                tint = appColors().iconTint,
            )

            Text(
                text = stringResource(R.string.improve_coverage_title),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.headlineMedium,
            )

            Text(
                modifier = Modifier.padding(top = 4.dp),
                text = description,
                color = appColors().secondaryText,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyLarge,
            )
        }
    }
}

/**
 * Footer whose first button runs onContinue and whose second, styled by secondaryButtonColors,
 * runs onDismiss.
 */
@Composable
fun ReadyToShareContent(
    onContinue: () -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // background comes before navigationBarsPadding, so the footer colour extends under the
    // navigation bar while the divider and buttons sit above it; swapping the two would leave that
    // strip uncoloured.
    Column(
        modifier = modifier.background(appColors().footerBackground).navigationBarsPadding(),
    ) {
        SectionDivider()
        Column(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(6.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = stringResource(R.string.ready_to_become_a_sharer),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.titleMedium,
                modifier = Modifier.padding(bottom = 8.dp),
            )
            Button(
                modifier = Modifier.fillMaxWidth(),
                onClick = onContinue,
            ) {
                Text(stringResource(R.string.become_a_sharer))
            }
            Button(
                modifier = Modifier.fillMaxWidth(),
                colors = secondaryButtonColors(),
                onClick = onDismiss,
            ) {
                Text(stringResource(R.string.maybe_later))
            }
        }
    }
}

/**
 * Shows four benefit cards in a fixed order, 16 dp apart; the first reuses the become_a_sharer
 * string that also labels the footer's first button.
 */
@Composable
fun SharerBenefitsList(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier.fillMaxWidth().padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        SharerBenefitRow(
            icon = R.drawable.ic_sharer_globe,
            title = stringResource(R.string.become_a_sharer),
            description = stringResource(R.string.become_a_sharer_description),
        )

        SharerBenefitRow(
            icon = R.drawable.ic_sharer_benefit,
            title = stringResource(R.string.free_premium_access),
            description = stringResource(R.string.free_premium_access_description),
        )

        SharerBenefitRow(
            icon = R.drawable.ic_sharer_experience,
            title = stringResource(R.string.no_experience_needed),
            description = stringResource(R.string.no_experience_needed_description),
        )

        SharerBenefitRow(
            icon = R.drawable.ic_sharer_leaderboard,
            title = stringResource(R.string.sharer_leaderboards),
            description = stringResource(R.string.sharer_leaderboards_description),
        )
    }
}

/**
 * Card with the icon and title on one row and the description beneath, both in bodyLarge, the
 * description in the secondary text colour.
 */
@Composable
fun SharerBenefitRow(
    @DrawableRes icon: Int,
    title: String,
    description: String,
    modifier: Modifier = Modifier,
) {
    // clip runs before background so the card colour gets the 16 dp rounded corners; the padding
    // after it is inner spacing inside the coloured area.
    Column(
        modifier =
            modifier
                .clip(RoundedCornerShape(16.dp))
                .background(color = appColors().cardBackground)
                .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(6.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(painter = painterResource(icon), contentDescription = null, tint = appColors().iconTint)

            Text(text = title, style = MaterialTheme.typography.bodyLarge)
        }

        Text(
            text = description,
            style = MaterialTheme.typography.bodyLarge,
            color = appColors().secondaryText,
        )
    }
}
